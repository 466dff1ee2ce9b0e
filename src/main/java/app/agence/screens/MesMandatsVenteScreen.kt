package app.agence.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.ui.components.AppScaffold
import app.ui.dialogs.SignatureDialog
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.agence.phraseSignatureMandat

// ════════════════════════════════════════════════════════════
// MANDAT DE VENTE — Écran liste
// ════════════════════════════════════════════════════════════

data object MesMandatsVenteScreen : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<MesMandatsVenteViewModel>()
        val uiState = viewModel.state.collectAsState()
        // Null means no dialog; remember keeps the choice across recompositions only.
        val dialog = remember { mutableStateOf<MandatDialog?>(null) }

        // The Unit key runs load once when the screen enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.load()
        }

        AppScaffold(
            topBar = { MesMandatsVenteTopBar(navigator) },
            containerColor = MaterialTheme.colorScheme.background,
            content = mandatVenteContent(viewModel, uiState, dialog)
        )

        // Also passed as the success callback, so a finished action closes its dialog.
        val onDismiss = { dialog.value = null }

        // Dialogs are composed after the scaffold so they show above the list; all of them read
        // the same isSubmitting and error state.
        when (val current = dialog.value) {
            is SignatureRequest -> {
                SignatureDialog(
                    phraseSignatureMandat(current.mandat),
                    null,
                    uiState.value.isSubmitting,
                    uiState.value.error,
                    "SIGNER LE MANDAT",
                    "Ne pas signer",
                    onDismiss,
                    { signature -> viewModel.signMandat(current.mandat, signature, onDismiss) }
                )
            }

            is RefusalRequest -> {
                // Missing title or agency name falls back to generic words so the subtitle is
                // never "null".
                val bienTitre = current.mandat.bienTitre ?: "Bien"
                val agenceNom = current.mandat.agenceNom ?: "agence"
                ReasonDialog(
                    "Refuser la proposition",
                    "$bienTitre \u2014 $agenceNom",
                    uiState.value.isSubmitting,
                    uiState.value.error,
                    0,
                    onDismiss,
                    "Refuser",
                    { reason -> viewModel.refuseProposition(current.mandat, reason, onDismiss) }
                )
            }

            is TerminationRequest -> {
                val bienTitre = current.mandat.bienTitre ?: "Bien"
                ReasonDialog(
                    "Mettre fin au mandat",
                    bienTitre + " \u2014 le bien sortira du portefeuille de l\u2019agence.",
                    uiState.value.isSubmitting,
                    uiState.value.error,
                    3,
                    onDismiss,
                    onConfirm = { reason -> viewModel.endMandat(current.mandat, reason, onDismiss) }
                )
            }

            // No dialog is shown.
            null -> Unit
        }
    }
}
