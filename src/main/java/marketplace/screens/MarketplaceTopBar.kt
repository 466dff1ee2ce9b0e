/*
 * Holds the Marché's top bars and its reverse-auction list. One top bar takes a title, an optional
 * subtitle and a back action. The other shows « Marché » with a back that pops the navigator, plus
 * buttons to the auctions and to the cart, whose label carries the item count. OffreCardContent
 * lists each auction with its offers, and an open auction can accept any offer through the view
 * model.
 */
package marketplace.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.ClickableCard
import app.ui.components.CurrencyFormatter
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.domain.common.Currency
import marketplace.MarketplaceState
import marketplace.MarketplaceViewModel

/** Barre du haut des écrans du Marché. */
@Composable
fun MarketplaceTopBar(titre: String, navigator: Navigator, retour: () -> Unit, subtitle: String? = null) =
    AppTopBar(titre, subtitle = subtitle, onBack = retour)

/** Barre du Marché : retour et panier (nombre d'articles). */
@Composable
fun MarketplaceTopBar(state: MarketplaceState, navigator: Navigator) =
    AppTopBar("Marché", onBack = { navigator.pop() }, actions = {
        TextButton(onClick = { navigator.push(app.navigation.screens.MarcheEncheresScreen.instance) }) { Text("Enchères") }
        TextButton(onClick = { navigator.push(PanierScreen()) }) { Text(if (state.panier.isEmpty()) "Panier" else "Panier (${state.panier.size})") }
    })

/** Les enchères inversées et leurs offres ; une enchère ouverte propose « Accepter » sur chaque offre. */
@Composable
fun OffreCardContent(viewModel: MarketplaceViewModel, padding: PaddingValues, state: MarketplaceState) {
    LazyColumn(
        Modifier.fillMaxSize().padding(padding),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // An error sits as the first row, above the auctions.
        state.erreur?.let { item { Text(it, color = MaterialTheme.colorScheme.error) } }
        // Auctions are keyed by id, which must differ between rows.
        items(state.encheres, key = { it.id }) { enchere ->
            ClickableCard(modifier = Modifier.fillMaxWidth()) {
                Text(enchere.titre, fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
                // Only the exact status « ouverte » reads Ouverte; any other value, however
                // spelled, reads Attribuée.
                Text(if (enchere.statut == "ouverte") "Ouverte" else "Attribuée", color = AppColors.current().textSecondary)
                // Each offer line shows the seller and the GNF price, with a ✓ after any accepted
                // offer.
                enchere.offres.forEach { offre ->
                    Text("${offre.vendeur} : ${CurrencyFormatter.format(offre.prix, Currency.GNF)}${if (offre.acceptee) " ✓" else ""}", color = AppColors.current().textPrimary)
                    // Accept buttons exist only on open auctions, one under every offer, accepted
                    // or not.
                    if (enchere.statut == "ouverte") {
                        // Sends both the auction's id and the offer's id to accepterOffre.
                        TextButton(onClick = { viewModel.accepterOffre(enchere.id, offre.id) }) { Text("Accepter l'offre de ${offre.vendeur}") }
                    }
                }
            }
        }
    }
}
