/*
 * Voyager screen for entering a new dispute: it gets an EscrowViewModel through Koin, loads the
 * user's applications once on first composition and observes them as Compose state. The chosen
 * escrow, the chosen receiver and the amount text live in remembered state here, and whether the
 * form can be submitted is derived from all three. CandidaturesContentLambda draws everything
 * inside AppScaffold and receives setter lambdas so that selections flow back up; the top bar's
 * back action pops the navigator.
 */
package feature.wallet.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.escrow.Escrow
import app.presentation.EscrowViewModel
import app.theme.AppColors
import app.ui.components.AppScaffold

/** Saisie d'un nouveau litige. */
data object LitigeNouveauScreen : Screen {

    @Composable
    override fun Content() {
        val nav       = LocalNavigator.currentOrThrow
        // koinScreenModel ties the view model to this screen, so it outlives recompositions of
        // Content.
        val viewModel: EscrowViewModel = koinScreenModel()

        val mesCandidatures by viewModel.mesCandidatures.collectAsState()

        // ─── Sélections du formulaire ───────────────────────────────────────────
        var gardienSelectionne    by remember { mutableStateOf<Escrow?>(null) }
        var recepteurSelectionne  by remember { mutableStateOf<String?>(null) }

        val montant = remember { mutableStateOf("") }

        // Récupération des candidatures au démarrage
        LaunchedEffect(Unit) {
            // Keyed on Unit, this runs once when the screen enters composition and not on each
            // recomposition.
            viewModel.chargerMesCandidatures()
        }

        // Submitting needs both selections and an amount text of at least 10 characters after
        // trimming; "  12345  " trims to 5 characters and keeps this false.
        val peutSoumettre = gardienSelectionne != null &&
                recepteurSelectionne != null &&
                montant.value.trim().length >= 10

        AppScaffold(
            containerColor = AppColors.current().background,
            topBar = {
                ScreenContentLambda(onBack = { nav.pop() })
            },

        ) { inner ->
            CandidaturesContentLambda(
                modifier = Modifier.padding(inner),
                align = Alignment.CenterHorizontally,
                viewModel = viewModel,
                nav = nav,
                mesCandidatures = mesCandidatures,
                peutSoumettre = peutSoumettre,
                gardienSelectionne = gardienSelectionne,
                onGardienSelectionne = { gardienSelectionne = it },
                recepteurSelectionne = recepteurSelectionne,
                onRecepteurSelectionne = { recepteurSelectionne = it },
                montant = montant,
            )
        }
    }
}
