/*
 * Lays out the Marché's main list in one lazy column, in this order: a search field whose text
 * lives in the view model's state, any error, the products passed in, an empty-list note, then the
 * sponsored ads the user hasn't hidden. Product taps open MarcheProductScreen and ad taps go
 * through adCallbacks.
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.feature.ads.AdCallbacks
import app.feature.ads.CarteAnnonceSponsorisee
import app.feature.ads.PubliciteScreenModel
import app.feature.ads.PubliciteScreenState
import app.theme.AppColors
import app.navigation.screens.MarcheProductScreen
import app.ui.components.ClickableCard
import app.ui.components.CurrencyFormatter
import app.ui.components.FormTextField
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.domain.common.Currency
import com.brivaro.app.domain.marketplace.Produit
import marketplace.MarketplaceState
import marketplace.MarketplaceViewModel

/** Le Marché : la recherche, les produits, puis les annonces sponsorisées de la liste. */
@Composable
fun MarketplaceScaffoldContent(
    paddingValues: PaddingValues,
    viewModel: MarketplaceViewModel,
    state: MarketplaceState,
    adCallbacks: AdCallbacks,
    adsViewModel: PubliciteScreenModel,
    adsState: PubliciteScreenState,
    products: List<Produit>,
    navigator: Navigator,
    newAddress: String,
    onNewAddressChange: (String) -> Unit,
) {
    LazyColumn(
        Modifier.fillMaxSize().padding(paddingValues),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Shows state.searchQuery and sends each edit to rechercher, so the typed text only
        // changes once the state does.
        item { FormTextField(state.searchQuery, viewModel::rechercher, Modifier.fillMaxWidth(), label = "Rechercher un produit") }
        state.erreur?.let { item { Text(it, color = MaterialTheme.colorScheme.error) } }
        // Rows are keyed by product id. These keys and the ads' jetons share one lazy column, so
        // all of them must differ.
        items(products, key = { it.id }) { produit ->
            ClickableCard(modifier = Modifier.fillMaxWidth(), onClick = { navigator.push(MarcheProductScreen(produit.id)) }) {
                Text(produit.nom, fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
                Text(CurrencyFormatter.format(produit.prix, Currency.GNF), color = AppColors.current().textSecondary)
            }
        }
        // Shown only when loading has finished and products is empty, so the note does not flash
        // during a load.
        if (!state.chargement && products.isEmpty()) item { Text("Aucun produit.", color = AppColors.current().textSecondary) }
        // Ads whose jeton is in adCallbacks.masquees are filtered out on each recomposition.
        // Hiding an ad calls masquer, and clicking it calls onClic with that ad.
        items(adsState.annonces.filter { it.jeton !in adCallbacks.masquees }, key = { it.jeton }) { annonce ->
            CarteAnnonceSponsorisee(annonce, onOuvrir = { adCallbacks.onClic(annonce) }, onMasquee = { adCallbacks.masquer(annonce) })
        }
    }
}
