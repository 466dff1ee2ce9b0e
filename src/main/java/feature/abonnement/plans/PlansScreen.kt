/*
 * Shows the Business plan catalogue from AbonnementViewModel state and drives a plan change in two
 * steps. Tapping a card's try action sets the local selectedPlan, which opens a confirmation
 * dialog. Confirming clears it and calls essayerPlan. While the view-model state carries a
 * targetPlan, a PIN form is shown whose action calls confirmer with that plan and the PIN, and
 * every card is disabled so no second change starts.
 */
package feature.abonnement.plans

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.mapping.DiasporaDemandForm
import app.presentation.AbonnementViewModel
import app.theme.AppColors
import app.ui.components.CurrencyFormatter
import app.ui.components.Scaffold
import app.ui.components.TopAppBar
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.data.repositories.PlanAbonnement
import com.brivaro.app.domain.common.Currency
import feature.wallet.screens.ErrorBanner

/** Catalogue des plans Business : liste des plans + bascule confirmée par code. */
class PlansScreen : Screen {
    @Composable
    override fun Content() {
        val nav = LocalNavigator.currentOrThrow
        // Obtained through Koin and tied to this screen's lifecycle, so its state outlives
        // recompositions.
        val vm = koinScreenModel<AbonnementViewModel>()

        val state by vm.stateFlow.collectAsState()
        // This is null when no plan is active, and then no card is flagged as active.
        val slugActif = state.actif?.slug
        // Held with remember only, so an open dialog is lost on configuration change. Every dialog
        // exit resets it to null.
        var selectedPlan by remember { mutableStateOf<PlanAbonnement?>(null) }

        Scaffold(
            topBar = {
                TopAppBar(
                    backIconContentDescription = "Retour",
                    onMenuClick = nav::pop,
                    title = "Nos offres Business"
                )
            },
            containerColor = AppColors.palette().background
        ) { values ->
            LazyColumn(
                Modifier.fillMaxSize().padding(values),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp)
            ) {
                // The banner comes before both branches, so an error shows even during loading.
                state.error?.let { error ->
                    item { ErrorBanner.Message(error) }
                }
                if (state.loading) {
                    item(content = PlansLoadingItem.instance)
                } else {
                    // Rows are keyed by slug. Slugs must be unique, because LazyColumn throws on
                    // duplicate keys.
                    items(state.plans, key = { it.slug }) { plan ->
                        PlanDetailsCard(
                            plan = plan,
                            actif = plan.slug == slugActif,
                            enabled = state.targetPlan == null,
                            onEssayer = { selectedPlan = plan },
                            onResilier = { vm.resilier() }
                        )
                    }
                    // Added only when not loading, so the notice still appears under an empty plan
                    // list.
                    item(content = LockedPlanNotice.instance)
                }
            }
        }

        // The selection is cleared before essayerPlan runs, so the dialog closes regardless of the
        // call's outcome.
        selectedPlan?.let { plan ->
            AlertDialog(
                onDismissRequest = { selectedPlan = null },
                confirmButton = {
                    TextButton(onClick = {
                        selectedPlan = null
                        vm.essayerPlan(plan)
                    }) { Text("Changer de plan") }
                },
                dismissButton = {
                    TextButton(onClick = { selectedPlan = null }) { Text("Annuler") }
                },
                title = { Text("Plan ${plan.nom}") },
                text = { Text("Le changement est immédiat et déjà facturable, prorata au temps restant : ce cycle n'est pas réinitialisé. Le solde restera en attente tant que votre code PIN n'aura pas confirmé l'opération depuis votre portefeuille.") }
            )
        }

        // Driven by view-model state, not local state. Dismissing calls toggleConfiguration. The
        // subtitle is the price formatted as GNF, then " / " and the plan's periode.
        state.targetPlan?.let { plan ->
            DiasporaDemandForm(
                title = "Passer à ${plan.nom}",
                subtitle = "${CurrencyFormatter.format(plan.prixGnf, Currency.GNF)} / ${plan.periode}",
                isScreen = state.enabled,
                error = state.actionLabel,
                onDismiss = { vm.toggleConfiguration() },
                onAction = { pin -> vm.confirmer(plan, pin) }
            )
        }
    }
}
