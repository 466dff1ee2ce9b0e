/*
 * Defines the "Mes consultations" Voyager screen as a singleton. It gets SanteViewModel from Koin,
 * collects its consultations flow as Compose state and asks for a load once on entry. It then
 * passes that state and some remembered local holders to ConsultationsContent inside a scaffold
 * with a back button. Equality is by type, so navigation treats every reference as one screen. A
 * holder object exposes it as a plain Screen field.
 */
package feature.sante.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.presentation.SanteViewModel
import app.theme.AppColors
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.currentOrThrow

object SanteConsultationsScreenImpl : Screen {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        // currentOrThrow throws when no Navigator is in the composition, so this screen must be
        // shown inside one.
        val navigator = cafe.adriel.voyager.navigator.LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<SanteViewModel>()
        val consultationsState = viewModel.consultationsState.collectAsState()

        // remember keeps these holders across recompositions, but they start fresh each time the
        // screen re-enters composition.
        val selectedConsultation = remember { mutableStateOf<String?>(null) }
        val selectedIndex = remember { mutableStateOf(0) }
        val searchQuery = remember { mutableStateOf("") }
        // The constant Unit key runs the load once per entry into composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.loadConsultations()
        }

        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("Mes consultations") },
                    navigationIcon = {
                        IconButton(onClick = { navigator.pop() }) {
                            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "Retour", modifier = Modifier)
                        }
                    }
                )
            },
            containerColor = AppColors.backgroundLight
        ) { padding ->
            ConsultationsContent(
                viewModel = viewModel,
                consultationsState = consultationsState,
                selectedConsultation = selectedConsultation,
                selectedIndex = selectedIndex,
                searchQuery = searchQuery
            ).invoke(padding)
        }
    }

    /**
     * Because the type is an object, any instance that passes the type check is this same
     * singleton.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SanteConsultationsScreenImpl) return false
        return true
    }

    override fun hashCode(): Int {
        // A fixed value keeps hashCode consistent with the type-based equals.
        return -1330524434
    }

    override fun toString(): String {
        return "SanteConsultationsScreenImpl"
    }
}

/** The holder the profile menu reads my consultations' screen from. */
object SanteConsultationsScreen {
    @JvmField val instance: Screen = SanteConsultationsScreenImpl
}
