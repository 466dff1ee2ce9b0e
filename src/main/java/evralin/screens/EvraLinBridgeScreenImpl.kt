/*
 * Shows the bridge screen. It gets the navigator and an EvraLinService screen model from Koin,
 * observes the model's state, and keeps the phone form's own fields in remembered state so they
 * survive recomposition. The Scaffold passes the state, model, navigator and form fields down to
 * EvraLinBridgeContent, which renders and edits them.
 */
package evralin.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import app.presentation.EvraLinService
import cafe.adriel.voyager.koin.koinScreenModel

data object EvraLinBridgeScreenImpl : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val screenModel = koinScreenModel<EvraLinService>()
        val uiState = screenModel.state.collectAsState()
        // Both prefixes start at "+224" and the number starts empty. The dialog starts hidden.
        // These values are lost when the screen leaves composition.
        val prefixFrom = remember { mutableStateOf("+224") }
        val prefixTo = remember { mutableStateOf("+224") }
        val phoneNumber = remember { mutableStateOf("") }
        val showDialog = remember { mutableStateOf(false) }
        // Keyed on Unit, so refresh runs once each time the screen enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            screenModel.refresh()
        }
        Scaffold(
            topBar = { EvraLinTopBar(navigator) },
            containerColor = MaterialTheme.colorScheme.background,
        ) { padding ->
            EvraLinBridgeContent(
                padding,
                uiState,
                screenModel,
                showDialog,
                navigator,
                prefixFrom,
                prefixTo,
                phoneNumber,
            )
        }
    }
}
