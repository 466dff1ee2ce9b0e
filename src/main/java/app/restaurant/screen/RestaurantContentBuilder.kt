/*
 * Emits the restaurant screen's lazy-list rows in a fixed order: banner and header, an optional
 * closed notice and empty-menu notice, then a title plus dish rows for each category, and finally
 * the cart lines, delivery, promo, total and any order error, but only while the cart has lines.
 */
package app.restaurant.screen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import location.Address
import location.LocationState
import com.brivaro.app.data.marketplace.AdresseLivraisonRequest
import com.brivaro.app.data.marketplace.DevisCommande
import com.brivaro.app.data.restaurant.Plat
import com.brivaro.app.data.restaurant.Restaurant
import com.brivaro.app.data.restaurant.RestaurantFiche
import kotlinx.datetime.Instant

/** Contenu en lazy list d'une fiche restaurant. */
internal fun LazyListScope.RestaurantContentBuilder(
    state: State<ActionKind>,
    screenModel: DiasporaApi,
    navigator: FinanceClientHolder,
    cartState: MutableState<Plat?>,
    restaurant: Restaurant,
    fiche: RestaurantFiche,
    now: Instant,
    categories: List<Pair<String, List<Plat>>>,
    deliveryState: MutableState<Boolean>,
    deliveryConfig: LocationState,
    paymentConfig: Address,
    orderState: MutableState<String>,
    promoState: MutableState<String>,
    adresse: AdresseLivraisonRequest,
    devis: DevisCommande?,
) {
    // Each row has a stable key, so Compose keeps a row's state when rows before it appear or
    // disappear.
    item(key = "bandeau") { RestaurantBanner(restaurant) }
    item(key = "entete") { Card(restaurant, navigator) }
    if (!restaurant.ouvert) {
        // Shown only while the restaurant is closed; the current instant comes from the caller.
        item(key = "ferme") { ClosedNotice(restaurant, now) }
    }
    // Tests the raw menu, not the grouped categories, so this notice depends on fiche.carte alone.
    if (fiche.carte.isEmpty()) {
        item(key = "vide") { EmptyMenuNotice() }
    }
    for ((categorie, plats) in categories) {
        // Category names must be distinct, since each becomes part of a key and a lazy list
        // rejects duplicate keys.
        item(key = "cat-$categorie") { CategoryTitle(categorie) }
        // Dish rows are keyed by dish id, so an id must not repeat across categories.
        items(plats, key = { it.id }) { plat ->
            PlatItem(plat, restaurant, screenModel, state, cartState)
        }
    }
    // The whole ordering section, including delivery and totals, is built only when the cart has
    // at least one line.
    if (state.value.panier.isNotEmpty()) {
        item(key = "commande") { CartTitle() }
        val lignes = state.value.panier
        // Keyed by platId and options: a dish has a line for each set of options.
        items(lignes, key = { "ligne-${it.platId}-${it.choix}" }) { ligne ->
            CartLineItem(ligne, screenModel)
        }
        item(key = "livraison") { DeliverySection(paymentConfig, deliveryConfig, deliveryState) }
        item(key = "promo") { PromoSection(devis, adresse, orderState, promoState, state) }
        item(key = "total") { TotalSection(devis, adresse, state) }
        // Copied into a local so the null check smart-casts before the item lambda captures it.
        val erreur = state.value.erreurCommande
        if (erreur != null) {
            item(key = "erreur-commande") { ErrorMessageItem(erreur) }
        }
    }
}
