/*
 * Shows a QR hub screen with a top bar and four tabs, and renders the body for the selected tab
 * below the tab row. The selected index lives in remembered composition state. Tapping a tab
 * changes it, which moves the indicator, recolors the titles and swaps the content. Each time the
 * index becomes 0, including on first composition, an effect calls carteOptions on the screen
 * model. The scanner content receives the collected uiState along with that same model.
 */
package app.airtime

import app.ui.components.Scaffold
import com.brivaro.app.feature.wallet.PaiementQrViewModel
import app.theme.AppColors

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

data object QrHubScreen : Screen {
    /**
     * Order must match the when branches below, from index 0 for Scanner to 3 for Historique. The
     * indicator also reads tabPositions at the selected index, so that index must stay below
     * tabs.size.
     */
    val tabs = listOf("Scanner", "Mon QR", "Marchand", "Historique")

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        // Throws if no navigator is provided; it is used by the back button and handed to the
        // scanner content.
        val navigator = LocalNavigator.currentOrThrow
        
        val viewModel = koinScreenModel<PaiementQrViewModel>()
        val uiState by viewModel.uiState.collectAsState()
        // Kept only while this content stays composed, so the screen starts again on Scanner (0)
        // when it is composed anew.
        var selectedTabIndex by remember { mutableIntStateOf(0) }

        // Keyed on the index, so it reruns on each change but loads only when the index is 0.
        // Entering the screen, moving to tab 2 and then back to tab 0 calls carteOptions twice.
        LaunchedEffect(selectedTabIndex) {
            if (selectedTabIndex == 0) {
                viewModel.carteOptions()
            }
        }

        Scaffold(
            topBar = {
                TopAppBar(
                    title = { 
                        Text(
                            "Centre QR",
                            fontWeight = FontWeight.Bold,
                            color = AppColors.current().subTextColor
                        ) 
                    },
                    navigationIcon = {
                        IconButton(onClick = { navigator.pop() }) {
                            Icon(Icons.Default.ArrowBack, "Retour", tint = AppColors.current().subTextColor)
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = AppColors.current().background
                    )
                )
            },
            containerColor = AppColors.current().background
        ) { padding ->
            Column(modifier = Modifier.fillMaxSize().padding(padding)) {
                // Tabs
                TabRow(
                    selectedTabIndex = selectedTabIndex,
                    containerColor = AppColors.current().background,
                    contentColor = AppColors.current().subTextColor,
                    indicator = { tabPositions ->
                        TabRowDefaults.Indicator(
                            Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]),
                            color = AppColors.current().primaryColor
                        )
                    }
                ) {
                    // Clicking a tab only writes the index; the selected title uses primaryColor
                    // and the others use subTextColor at half alpha.
                    tabs.forEachIndexed { index, title ->
                        Tab(
                            selected = selectedTabIndex == index,
                            onClick = { selectedTabIndex = index },
                            text = { 
                                Text(
                                    title, 
                                    color = if (selectedTabIndex == index) AppColors.current().primaryColor 
                                           else AppColors.current().subTextColor.copy(alpha = 0.5f)
                                ) 
                            }
                        )
                    }
                }

                // There is no else branch, so an index without a case leaves the area under the
                // tabs empty.
                when (selectedTabIndex) {
                    0 -> QrScannerContent(uiState, viewModel, navigator)
                    1 -> QrMonQrContent()
                    2 -> QrMarchandContent(viewModel)
                    3 -> QrHistoriqueContent()
                }
            }
        }
    }
}
