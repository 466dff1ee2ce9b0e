package app.presentation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.marketplace.network.FetchProduitsCall
import app.marketplace.network.MarketplaceApi
import app.network.SuccessResult
import app.network.safeApiCall
import app.result.errorMessage
import app.ui.components.formatMontant
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.domain.marketplace.Produit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The Marché's catalogue searched by name (glue `app.ui.lambda.ScreenActionLambda` 26, 27): the products, the text typed. */
data class CatalogueUiState(
    val produits: List<Produit> = emptyList(),
    val recherche: String = "",
    val erreur: String? = null,
) {
    /** The products whose name holds the text typed, all of them while it is blank. */
    val elements: List<Produit> get() = recherche.trim().let { t -> if (t.isEmpty()) produits else produits.filter { it.nom.contains(t, ignoreCase = true) } }
}

/** The catalogue's model: the products are read once (GET /marche/produits), then filtered as the text changes. */
class CatalogueViewModel(private val market: MarketplaceApi) : ScreenModel {
    val state = MutableStateFlow(CatalogueUiState())

    init {
        screenModelScope.launch {
            val result = safeApiCall { FetchProduitsCall(market)() }
            state.update { if (result is SuccessResult) it.copy(produits = result.data) else it.copy(erreur = result.errorMessage) }
        }
    }

    fun onRechercheChange(recherche: String) = state.update { it.copy(recherche = recherche) }
}

/** A product of the catalogue: its name and its price. */
@Suppress("UNUSED_PARAMETER")
@Composable
fun CatalogueRow(produit: Produit, state: State<CatalogueUiState>, viewModel: CatalogueViewModel) =
    ListItem(headlineContent = { Text(produit.nom) },
        supportingContent = { Text(formatMontant(produit.prix)) }, modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp))
