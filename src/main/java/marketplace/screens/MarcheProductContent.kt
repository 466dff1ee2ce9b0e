/*
 * Renders one product's page from the marketplace view model's catalogue, found by produitId,
 * instead of fetching the product on its own. If the product isn't in the catalogue yet, the whole
 * marketplace is loaded and the page recomposes once the state holds it. Quantity and chosen
 * variant live in remembered local state. The « + », « Ajouter au panier » and « Voir la boutique
 * » taps hand them, with the product and navigator, to ActionDispatcher objects built with a
 * numeric kind.
 */
package marketplace.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FilterChip
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import app.feature.ads.ActionDispatcher
import app.ui.components.PrimaryButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.CurrencyFormatter
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.common.Currency
import marketplace.MarketplaceViewModel

/**
 * A product's page (`MarcheProductScreen`), opened from the Marché's list: its photos
 * ([ProduitPhotosItem]), name and price, as the catalogue (GET /marche/produits) gives them.
 */
class MarcheProductContent(private val produitId: String) {
    @Composable
    fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // Scoped to the navigator's top screen, so the catalogue read here is the one that
        // screen's model already holds.
        val viewModel: MarketplaceViewModel = navigator.lastItem.koinScreenModel()
        val state by viewModel.uiState.collectAsState()
        // Null until the catalogue holds an item with this id; every branch below depends on it.
        val produit = state.catalogue.find { it.id == produitId }
        // Starts at 1 and survives recomposition; it is reset only when this content leaves
        // composition.
        val quantite = remember { mutableIntStateOf(1) }
        // Null means no variant is chosen; it is handed as is to the add-to-cart action.
        val option = remember { mutableStateOf<String?>(null) }
        // Runs on entry and whenever produitId changes. The product found at that moment decides,
        // so a product already in the catalogue triggers no load.
        LaunchedEffect(produitId) { if (produit == null) viewModel.loadMarketplace() }
        Scaffold(
            containerColor = AppColors.palette().background,
            topBar = { AppTopBar(title = produit?.nom ?: "Produit", onBack = { navigator.pop() }) },
        ) { padding ->
            when {
                // The product is checked before the loading flag, so a reload while the product is
                // present keeps the page on screen.
                produit != null -> LazyColumn(
                    Modifier.fillMaxSize().padding(padding),
                    contentPadding = PaddingValues(bottom = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    item { ProduitPhotosItem(produit) }
                    item {
                        Text(produit.nom, Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.titleLarge,
                            fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
                    }
                    item {
                        Text(CurrencyFormatter.format(produit.prix, Currency.GNF), Modifier.padding(horizontal = 16.dp),
                            color = AppColors.current().textSecondary)
                    }
                    item {
                        Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                            // One chip per variant, labelled and matched by its id. Tapping sets
                            // option to that id, and tapping the selected chip again leaves it
                            // selected.
                            produit.variantes.forEach { v -> FilterChip(option.value == v.id, { option.value = v.id }, { Text(v.id) }) }
                            // weight(1f) takes the row's free width, which pushes the « + » button
                            // to the end.
                            Text("Quantité : ${quantite.intValue}", Modifier.weight(1f), color = AppColors.current().textPrimary)
                            TextButton(onClick = { app.immobilier.screens.ActionDispatcher(19, produit, quantite)() }) { Text("+") }
                        }
                    }
                    item {
                        PrimaryButton("Ajouter au panier", { ActionDispatcher(owner = viewModel, field2 = produit, field3 = navigator, field4 = quantite, primary = option, kind = 26)() },
                            Modifier.padding(horizontal = 16.dp), fullWidth = true)
                    }
                    item { TextButton(onClick = { app.immobilier.screens.ActionDispatcher(18, navigator, produit)() }, Modifier.padding(horizontal = 8.dp)) { Text("Voir la boutique") } }
                }
                // Reached only when the product is absent: a spinner while chargement is true,
                // otherwise the error with a retry that reloads the whole marketplace.
                state.chargement -> LoadingIndicator(Modifier.fillMaxSize().padding(padding))
                else -> ErrorMessage(state.erreur ?: "Aucun produit.", onRetry = { viewModel.loadMarketplace() }, modifier = Modifier.padding(padding))
            }
        }
    }
}
