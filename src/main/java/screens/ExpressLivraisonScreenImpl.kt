/*
 * Shows the express delivery screen for one delivery id. Content gets a view model from Koin,
 * collects its state and asks it to load the id. It then shows a spinner, an error view, or the
 * delivery details with their actions. The view model's delivery is used only when state.idCharge
 * matches this screen's id, so data loaded for another id is never shown. A local flag opens a
 * cancel confirmation, and confirming it calls annulerColis.
 */
package screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalUriHandler
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import app.theme.AppColors
import app.ui.components.BarreExpress
import app.ui.components.Chargement
import app.ui.components.Scaffold
import app.transfer.SuiviExpressViewModel

/**
 * Because this is a data class, equality comes from livraisonId alone, so two screens for the same
 * id compare equal.
 */
data class ExpressLivraisonScreenImpl(
    private val livraisonId: String,
) : Screen {

    @Composable
    override fun Content() {
        // currentOrThrow throws if no Voyager navigator is provided above this screen. The back
        // arrow pops this screen from that navigator.
        val navigator = LocalNavigator.currentOrThrow
        // Voyager ties the view model from koinScreenModel to this screen, so the same instance is
        // kept across recompositions.
        val vm = koinScreenModel<SuiviExpressViewModel>()
        val state by vm.state.collectAsState()
        val uriHandler = LocalUriHandler.current
        val clipboard = LocalClipboardManager.current
        // The remembered flag survives recomposition. It opens the confirmation dialog and is set
        // back to false on both dismiss and confirm.
        var showCancelConfirm by remember { mutableStateOf(false) }

        // The effect is keyed on livraisonId, so charger runs when the screen first appears and
        // again only if the id changes, not on every recomposition.
        LaunchedEffect(livraisonId) {
            vm.charger(livraisonId)
        }

        // Only use the loaded delivery once it belongs to this screen's id.
        val courante = state.courante?.takeIf { state.idCharge == livraisonId }

        Scaffold(
            containerColor = AppColors.current().background,
            topBar = {
                BarreExpress(
                    titre = "Envoi Express",
                    onBack = { navigator.pop() },
                    colors = AppColors.current(),
                )
            },
        ) { paddingValues ->
            val colors = AppColors.current()
            Box(modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)) {
                // Branch order matters. The spinner and the full error view appear only while no
                // matching delivery is available. For example, if estEnChargement is true and
                // courante is set, the else branch still shows the details.
                when {
                    state.estEnChargement && courante == null -> {
                        Chargement(modifier = Modifier.fillMaxSize())
                    }
                    state.erreur != null && courante == null -> {
                        ErreurChargement(
                            state = state,
                            livraisonId = livraisonId,
                            colors = colors,
                            vm = vm,
                        )
                    }
                    // This covers the case with no load in progress and no error but no matching
                    // delivery. It happens when courante is null or idCharge points at another id.
                    courante == null -> {
                        ErreurChargement(
                            state = state,
                            livraisonId = livraisonId,
                            colors = colors,
                            vm = vm,
                        )
                    }
                    else -> {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState())
                                .background(colors.background),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // An error that arrives while a delivery is already shown becomes a
                            // banner above the details. Its retry button calls charger again for
                            // the same id.
                            if (state.erreur != null) {
                                BandeauErreur(
                                    message = state.erreur ?: "Erreur",
                                    colors = colors,
                                    onReessayer = { vm.charger(livraisonId) },
                                )
                            }
                            DetailsLivraison(
                                courante = courante,
                                envoiRelais = state.enRelais,
                                erreur = state.erreur,
                                colors = colors,
                                uriHandler = uriHandler,
                                clipboard = clipboard,
                                onAnnuler = { showCancelConfirm = true },
                                onRetraitesLivreurSaisis = { code -> vm.enregistrerRetraitLivreurEnRelais(code) },
                            )
                            // User actions go straight to executerAction on the view model.
                            ActionsLivraison(
                                livraisonId = livraisonId,
                                courante = courante,
                                colors = colors,
                                erreur = state.erreur,
                                onAction = { action -> vm.executerAction(action) },
                            )
                        }
                    }
                }
            }

            // This sits outside the Box, so it is composed whichever branch is shown. Confirming
            // first hides the dialog, then calls annulerColis.
            ForecastPage(
                doitAfficher = showCancelConfirm,
                affiche = { showCancelConfirm = false },
                colors = colors,
            ) {
                showCancelConfirm = false
                vm.annulerColis()
            }
        }
    }
}
