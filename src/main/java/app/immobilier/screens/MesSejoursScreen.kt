/*
 * Shows the user's stays as a Voyager screen: it gets a SejoursViewModel from Koin, collects its
 * uiState, and asks for a refresh once on entry and again from the top bar button. Two pieces of
 * local state drive the layout. The selected tab picks which list of articles goes to
 * SejoursContent. The selected gesture/reservation pair, when set, shows a dialog over the
 * scaffold. Submitting from that dialog sends SoumettreReleve to the view model and closes the
 * dialog, while the other callbacks push or pop screens on the navigator.
 */
package app.immobilier.screens

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.data.immobilier.ReservationSejour
import com.brivaro.app.domain.immobilier.GesteSejour
import com.brivaro.app.feature.immobilier.SejoursViewModel
import app.theme.AppColors
import kotlinx.datetime.Clock

/**
 * Onglets « En cours » / « Historique » ; le geste choisi sur une réservation
 * s'ouvre dans un dialogue au-dessus de l'écran.
 */
class MesSejoursScreen : Screen {

    // Onglet ouvert à l'arrivée (0 : en cours, 1 : historique).
    val ongletInitial: Int = 0

    /**
     * Casts the state's value straight to Int, so passing a state that holds anything else throws
     * ClassCastException.
     */
    companion object {
        /** The tab that [onglet] holds, as the glue reads it (0: the guest's stays, 1: the host's bookings). */
        fun tabIndexOf(onglet: androidx.compose.runtime.MutableState<*>): Int = onglet.value as Int
    }

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<SejoursViewModel>()
        val state by viewModel.uiState.collectAsState()
        // remember keeps the chosen tab across recompositions, and coerceIn clamps ongletInitial
        // into 0..1, so a value of 5 would open the history tab and -2 the current one.
        var onglet by remember { mutableStateOf(ongletInitial.coerceIn(0, 1)) }
        // Null means no dialog is shown; setting a pair opens the gesture dialog drawn at the end
        // of Content.
        var selectionnee by remember { mutableStateOf<Pair<GesteSejour, ReservationSejour>?>(null) }

        // Keyed on Unit, so the refresh runs once when the screen enters composition rather than
        // on every recomposition.
        LaunchedEffect(Unit) {
            viewModel.onIntent(SejoursIntent.Rafraichir)
        }

        // Read again on every recomposition, and the same instant feeds the weekly summary, the
        // content's date and the dialog, so all three agree within one pass.
        val maintenant = Clock.System.now()
        // Tab 0 shows the current articles; any other value falls through to the history list.
        val elementsAffiches = if (onglet == 0) {
            state.articlesEnCours
        } else {
            state.articlesHistorique
        }

        val bgMesSejours = AppColors.palette().fond

        Scaffold(
            topBar = {
                ScreenTopBar(
                    titre = "Mes séjours",
                    onBack = { navigator.pop() },
                    actions = {
                        BoutonRafraichir(
                            enChargement = state.chargement,
                            onClick = { viewModel.onIntent(SejoursIntent.Rafraichir) },
                        )
                    },
                )
            },
            containerColor = bgMesSejours,
        ) { padding ->
            SejoursContent(
                state = state,
                padding = padding,
                onglet = onglet,
                onTab = { onglet = it },
                onOpenGeste = { geste, reservation -> selectionnee = geste to reservation },
                onOuvrirLieu = {
                    navigator.push(
                        app.immobilier.lieu.LieuScreen(
                            lieuId = it.idShort,
                            lieuNomFallback = it.nom,
                        ),
                    )
                },
                onseDeconnecter = { navigator.push(CompteScreen()) },
                cetteSemaine = ImmobilierStateFactory.cetteSemaine(
                    state.articlesActifs,
                    state.articlesEnRetard,
                    maintenant,
                ),
                elementsAffiches = elementsAffiches,
                aujourdHui = maintenant,
            )
        }

        // Destructures the pair; clearing selectionnee on back or right after sending the intent
        // removes the dialog on the next recomposition.
        selectionnee?.let { (geste, reservation) ->
            showGesteDialog(
                geste = geste,
                reservation = reservation,
                montantPaiement = state.montantPaiement,
                currentDate = maintenant,
                isLoading = state.envoiEnCours,
                onRetour = { selectionnee = null },
                onValider = { saisie ->
                    viewModel.onIntent(SejoursIntent.SoumettreReleve(geste, reservation, saisie))
                    selectionnee = null
                },
            )
        }
    }
}
