/*
 * Builds the pieces of the restaurant screen: a top bar, the scrolling menu of dishes, and the
 * cart, delivery and payment blocks. RestaurantContent places whatever the caller draws through
 * panierBloc at the end of its list. None of these composables holds the order. Each one takes the
 * current fiche, cart lines or quote and reports taps back through callbacks, so the caller makes
 * every change. Only the dish dialog keeps local state: the quantity and the picked options,
 * handed over together when « Ajouter » is tapped.
 */
package app.restaurant.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.composants.Carte
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.FormTextField
import app.ui.components.LoadingIndicator
import app.ui.components.PrimaryButton
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.marketplace.DevisCommande
import com.brivaro.app.data.restaurant.Plat
import com.brivaro.app.data.restaurant.RestaurantFiche
import location.Address
import location.LocationState

/**
 * Shows the restaurant's name once the fiche is there and « Restaurant » until then; back pops one
 * screen.
 */
@Composable
internal fun RestaurantTopBar(fiche: RestaurantFiche?, nav: Navigator) =
    AppTopBar(fiche?.restaurant?.nom ?: "Restaurant", onBack = { nav.pop() })

/** The restaurant's card: each dish (why it can't be ordered, when so), then the cart's blocks. */
@Composable
internal fun RestaurantContent(
    fiche: RestaurantFiche?,
    padding: PaddingValues,
    listState: LazyListState,
    onRetry: () -> Unit,
    onPlatClick: (Plat) -> Unit,
    panierBloc: @Composable () -> Unit,
) {
    // A null fiche draws only a spinner and « Réessayer », and returns before any of the menu is
    // drawn.
    if (fiche == null) {
        Column(Modifier.fillMaxSize().padding(padding), horizontalAlignment = Alignment.CenterHorizontally) {
            LoadingIndicator()
            TextButton(onClick = onRetry) { Text("Réessayer") }
        }
        return
    }
    // Every item has a stable key: two fixed strings plus each dish id. Dish ids must therefore be
    // unique, since LazyColumn rejects duplicate keys.
    LazyColumn(Modifier.fillMaxSize().padding(padding), listState, PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item(key = "entete") {
            val r = fiche.restaurant
            // When the restaurant is closed, the reason follows a colon if there is one, e.g.
            // motif "congés" gives « Fermé : congés ». Otherwise the text is just « Fermé ».
            Text(if (r.ouvert) "Ouvert" else "Fermé${r.motif?.let { " : $it" } ?: ""}", color = AppColors.current.textSecondary)
        }
        items(fiche.plats, key = { it.id }) { plat ->
            Carte(Modifier.fillMaxWidth(), onClick = { onPlatClick(plat) }) {
                Text(plat.nom, fontWeight = FontWeight.SemiBold, color = AppColors.current.textPrimary)
                Text(PriceFormatter.format(plat.prix, "GNF"), color = AppColors.current.textSecondary)
                // A dish that can't be ordered stays tappable. Its reason is shown in red here,
                // and the same check disables « Ajouter » in PlatDetailDialog.
                CartHelper.unavailableReason(plat)?.let { Text(it, color = AppColors.current.error) }
            }
        }
        // The blocks sit in one last keyed item, so they scroll with the menu rather than staying
        // fixed.
        item(key = "panier") { Column(verticalArrangement = Arrangement.spacedBy(8.dp)) { panierBloc() } }
    }
}

/**
 * Draws nothing for an empty cart. Each line is matched to its dish by platId, and a line whose
 * dish isn't in plats is skipped.
 */
@Composable
internal fun BlocPanier(panier: List<DialogContentHolder>, plats: List<Plat>, onAjouter: (Plat, List<String>) -> Unit, onRetirer: (DialogContentHolder) -> Unit) {
    if (panier.isEmpty()) return
    Carte {
        Text("Votre commande", fontWeight = FontWeight.SemiBold)
        panier.forEach { ligne ->
            val plat = plats.firstOrNull { it.id == ligne.platId } ?: return@forEach
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("${plat.nom} × ${ligne.quantite}", Modifier.weight(1f))
                TextButton(onClick = { onRetirer(ligne) }) { Text("Retirer") }
                // « +1 » adds the same dish again with this line's own choices. « Retirer » hands
                // back the whole line.
                TextButton(onClick = { onAjouter(plat, ligne.choix) }) { Text("+1") }
            }
        }
    }
}

/** The delivery address: typed, and placed at the device's position. */
@Composable
internal fun BlocLivraison(location: LocationState, position: Address?, adresse: String, onAdresseChange: (String) -> Unit) {
    Carte {
        FormTextField(adresse, onAdresseChange, Modifier.fillMaxWidth(), "Adresse de livraison")
        // Until a position is known, the location's message (if any) shows with a button that runs
        // location.request. Once position is set, only the confirmation remains.
        if (position == null) {
            location.message()?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            TextButton(onClick = location.request) { Text("Utiliser ma position") }
        } else {
            Text("Position enregistrée ✓", style = MaterialTheme.typography.bodySmall)
        }
    }
}

@Composable
internal fun BlocPaiement(devis: DevisCommande?, enabled: Boolean, onPayer: () -> Unit) {
    // Without a quote there is no payment block at all. Amounts here use the quote's own currency,
    // while the dish prices above always show "GNF".
    if (devis == null) return
    Carte {
        Text("Sous-total : ${PriceFormatter.format(devis.sousTotal, devis.devise)}")
        Text("Livraison : ${PriceFormatter.format(devis.fraisLivraison, devis.devise)}")
        Text("Total : ${PriceFormatter.format(devis.total, devis.devise)}", fontWeight = FontWeight.SemiBold)
        PrimaryButton("Payer", onPayer, enabled = enabled, fullWidth = true)
    }
}

/** A dish: its description, its option groups to pick from, and how many portions to add with the options picked by group. */
@Composable
internal fun PlatDetailDialog(plat: Plat, onDismiss: () -> Unit, onAjouter: (Int, Map<String, List<String>>) -> Unit) {
    // Both states are keyed on plat.id, so a dialog for another dish restarts at quantity 1 with
    // nothing picked.
    var quantite by remember(plat.id) { mutableIntStateOf(1) }
    var choisis by remember(plat.id) { mutableStateOf(mapOf<String, List<String>>()) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(plat.nom) },
        text = {
            Column {
                plat.description?.let { Text(it) }
                plat.options.forEach { g ->
                    val sel = choisis[g.id].orEmpty()
                    // A tap toggles the choice's id in its group's list: with sel [a], tapping b
                    // gives [a, b], and tapping a then gives [b]. choixMin and choixMax appear
                    // only in the label text.
                    RestaurantComposables.optionGroup(g, "De ${g.choixMin} à ${g.choixMax} choix", sel) { c -> choisis = choisis + (g.id to if (c.id in sel) sel - c.id else sel + c.id) }
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The quantity never goes below 1.
                    TextButton(onClick = { if (quantite > 1) quantite-- }) { Text("−") }
                    Text("$quantite")
                    TextButton(onClick = { quantite++ }) { Text("+") }
                }
            }
        },
        confirmButton = { TextButton(onClick = { onAjouter(quantite, choisis) }, enabled = CartHelper.unavailableReason(plat) == null) { Text("Ajouter") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Fermer") } },
    )
}
