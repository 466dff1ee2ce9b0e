/*
 * Builds the scrollable body of the producer space from an AgriculturalOrderState snapshot and a
 * caller-owned tab index. The isProducer flag picks the branch: a spinner while it is unknown and
 * loading, the registration form when false, a retry error when it is unknown after loading, and
 * otherwise the dashboard figures, a two-chip tab switch and either harvest cards or incoming
 * order cards. User actions go to the view model (registering, retrying, changing an order status)
 * or to the navigator (publishing a harvest).
 */
package agriculture.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Eco
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.agriculture.AgriculturalOrderState
import app.agriculture.AgriculturalOrderViewModel
import app.ui.components.EmptyState
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import cafe.adriel.voyager.navigator.Navigator
import feature.wallet.screens.ErrorBanner
import feature.wallet.screens.InfoBanner

/**
 * Scaffold content of the producer space: registration, dashboard, own harvests and incoming orders.
 */
@Composable
fun ProducerSpaceContent(
    viewModel: AgriculturalOrderViewModel,
    navigator: Navigator,
    state: State<AgriculturalOrderState>,
    selectedTabState: MutableState<Int>,
    padding: PaddingValues
) {
    // The scaffold padding sits before verticalScroll and stays outside the scrolling area, while
    // the 16 dp padding after it belongs to the scrolled content and moves with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The info message comes before the branch choice, so it shows in every branch, including
        // the loading spinner.
        state.value.message?.let { InfoBanner(it) }
        val error = state.value.error
        // The spinner appears only while the producer status is still unknown, so a reload after
        // isProducer is set keeps the current content on screen.
        if (state.value.isLoading && state.value.isProducer == null) {
            LoadingIndicator(Modifier.fillMaxWidth().padding(32.dp), "Chargement…")
        } else if (state.value.isProducer == false) {
            // Not yet registered as a producer
            error?.let { ErrorBanner(it) }
            registrationForm(state.value.isSubmitting, viewModel::inscrire)
        } else if (state.value.isProducer == null) {
            // Reached when loading has finished but isProducer is still null; the text falls back
            // to a generic message, and the action calls reessayer.
            ErrorMessage(error ?: "Profil indisponible", { viewModel.reessayer() })
        } else {
            error?.let { ErrorBanner(it) }
            // The whole figure row is left out while no dashboard is present.
            state.value.dashboard?.let { dashboard ->
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    FigureBox("Ventes", dashboard.nombreVentes.toString(), Modifier.weight(1f))
                    FigureBox("Kg vendus", formatDecimal(dashboard.kgVendus), Modifier.weight(1f))
                    FigureBox("Revenu", formatPrice(dashboard.revenusTotalGnf), Modifier.weight(1f))
                }
            }
            // Tab labels include the list sizes, so 3 harvests and 0 orders read "Mes récoltes
            // (3)" and "Commandes (0)".
            ChipRow {
                FilterChip(
                    selected = selectedTabState.value == 0,
                    onClick = { selectedTabState.value = 0 },
                    label = { Text("Mes récoltes (${state.value.harvests.size})") }
                )
                FilterChip(
                    selected = selectedTabState.value == 1,
                    onClick = { selectedTabState.value = 1 },
                    label = { Text("Commandes (${state.value.orders.size})") }
                )
            }
            // Index 0 shows harvests, and any other value, not only 1, shows orders.
            if (selectedTabState.value == 0) {
                if (state.value.harvests.isEmpty()) {
                    // The empty harvest list offers a shortcut that pushes PublierRecolteScreen.
                    EmptyState(
                        icon = Icons.Filled.Eco,
                        title = "Aucune récolte publiée",
                        actionLabel = "Publier une récolte",
                        onAction = { navigator.push(PublierRecolteScreen()) }
                    )
                } else {
                    for (harvest in state.value.harvests) {
                        OwnHarvestCard(harvest, null)
                    }
                }
            } else {
                if (state.value.orders.isEmpty()) {
                    EmptyState(
                        icon = Icons.Filled.ShoppingCart,
                        title = "Aucune commande reçue"
                    )
                } else {
                    for (order in state.value.orders) {
                        // Only one order can be processed at a time
                        val processing = state.value.processingOrderId == order.id
                        // With processingOrderId = 7, card 7 gets processing true and enabled
                        // false, and every other card gets both false; with null, all cards are
                        // enabled and none is processing.
                        val enabled = state.value.processingOrderId == null
                        // The callback captures this card's order id, so a status picked on a card
                        // is sent to changerStatutCommande for that order.
                        IncomingOrderCard(
                            order,
                            processing,
                            enabled,
                            { status -> viewModel.changerStatutCommande(order.id, status) }
                        )
                    }
                }
            }
        }
    }
}
