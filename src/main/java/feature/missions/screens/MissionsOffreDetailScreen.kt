package feature.missions.screens

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import app.presentation.MissionsViewModel
import com.brivaro.app.ui.components.SequestreConfirmationDialog
import app.theme.appColors

/**
 * offreId is the key for the load effect below, so a new screen instance with a different id
 * triggers a fresh load.
 */
class MissionsOffreDetailScreen(val offreId: String) : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<MissionsViewModel>()
        val uiState by viewModel.uiState.collectAsState()
        // Remembered so the text survives recomposition; it starts empty and is shared with the
        // content through the MutableState.
        val message = remember { mutableStateOf("") }
        // Keyed on offreId, so the load runs on first composition and whenever the id changes, not
        // on every recomposition.
        LaunchedEffect(offreId) { viewModel.loadOffre(offreId) }
        val offre = uiState.offre

        Scaffold(
            topBar = { OffreDetailTopBar(offre, navigator) },
            containerColor = appColors().background,
            content = { paddingValues ->
                OffreDetailContent(paddingValues, offre, viewModel, this@MissionsOffreDetailScreen, uiState, navigator, message)
            }
        )

        // A candidature waiting for assignment shows the escrow confirmation dialog
        val candidature = uiState.pendingCandidature
        if (candidature != null) {
            // A missing escrow amount is shown as 0 rather than hiding the dialog.
            val montant = candidature.montantSequestre ?: 0L
            // offre is null until loading finishes, so a generic title keeps the dialog usable
            // meanwhile.
            val titre = offre?.titre ?: "la mission"
            val nomProfessionnel = candidature.nomProfessionnel
            SequestreConfirmationDialog(
                "Attribuer \u00ab $titre \u00bb \u00e0 ${nomProfessionnel ?: "ce prestataire"} \u2014 montant bloqu\u00e9 jusqu'\u00e0 la fin",
                formatMontant(montant),
                uiState.attributionLoading,
                uiState.attributionError,
                onDismiss = { viewModel.cancelAttribution() },
                onConfirm = { option -> viewModel.confirmAttribution(offreId, candidature, option) },
            )
        }
    }
}
