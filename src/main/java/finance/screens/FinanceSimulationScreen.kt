/*
 * Shows the finance simulator screen. It gets FinanceViewModel as a Koin screen model, collects
 * its state, and keeps the user's inputs in remembered local state. All of these go to
 * CaptureRequest2 inside a Scaffold, whose back button pops the navigator.
 */
package finance.screens

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.data.finance.FinanceOptions
import finance.FinanceViewModel
import app.ui.components.ScreenScaffold
import app.theme.AppColors

data object FinanceSimulationScreenImpl : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val vm = koinScreenModel<FinanceViewModel>()
        val state = vm.state.collectAsState()

        val monthlyOutWac = remember { mutableStateOf("") }
        // The remembered inputs survive recomposition but not leaving the screen: the monthly
        // amount starts empty and average earnings start at 12f.
        val avgEarnings = remember { mutableStateOf(12f) }
        val selectedModeIndex = remember { mutableIntStateOf(0) }
        // selectedMode is looked up again on every composition from the index. Index 0 selects the
        // first entry, and the index must stay within financeModes.
        val selectedMode = FinanceOptions.financeModes[selectedModeIndex.intValue]

        Scaffold(
            topBar = {
                ScreenScaffold.topBar("Simulateur", onBack = { navigator.pop() })
            },
            containerColor = AppColors.current.bg,
            content = {
                CaptureRequest2(vm, selectedModeIndex, monthlyOutWac, avgEarnings, state, selectedMode)
            }
        )
    }
}
