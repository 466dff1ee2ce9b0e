/*
 * Adapts farm-market and other list rows to the compiled lazy-item form, a Function3 or Function4
 * taking a Composer, so callers can hand them to a lazy list. The section and search wrappers
 * forward to the scoped composables HubSectionItem and SearchFieldItem with the shared view model
 * and state. MarcheComposables holds the fixed loading and empty items. NavigatorListItemContent
 * picks a card by kind, casts the item at the index to that kind's type, and pushes its detail
 * screen on the navigator.
 */
package agriculture.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import app.agriculture.MarcheAgricoleState
import app.evenements.creer.EvenementDetailScreenImpl
import app.theme.AppColors
import app.ui.components.ClickableCard
import com.brivaro.app.data.finance.Activation
import com.brivaro.app.data.repositories.Evenement
import finance.screens.DossierRow
import app.agriculture.MarcheAgricoleViewModel
import app.ui.compat.composeIn
import app.ui.components.EmptyState
import app.ui.components.LoadingIndicator
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.domain.agriculture.RecolteAgricole
import com.brivaro.app.domain.wallet.Transaction
import app.navigation.screens.WalletTransactionDetailScreen
import feature.wallet.screens.HistoryTransactionItem

/** The agricultural market's chip set [kind] (compiled form of [HubSectionItem], glue `IndexedItem` 5). */
class MarcheSectionContent(private val viewModel: MarcheAgricoleViewModel, private val state: State<MarcheAgricoleState>, private val kind: Int) : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * The changed flags are passed on to composeIn here, whereas the navigator rows pass 0.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeIn(composer, changed) { scope.HubSectionItem(kind, viewModel, state) }
}

/** The agricultural market's search field (compiled form of [SearchFieldItem]). */
class MarcheRechercheContent(private val viewModel: MarcheAgricoleViewModel, private val state: State<MarcheAgricoleState>) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeIn(composer, changed) { scope.SearchFieldItem(viewModel, state) }
}

/** The agricultural market list's fixed items: loading, and each tab's empty state. */
object MarcheComposables {
    /**
     * Wraps a plain composable into the three-argument item form, ignoring the item scope and the
     * changed flags.
     */
    private fun item(content: @androidx.compose.runtime.Composable () -> Unit): Function3<LazyItemScope, Composer, Int, Unit> =
        { _, composer, _ -> composeIn(composer, 0, content) }

    /**
     * Each item is built once, when the object is first used, and shared by every list that shows
     * it.
     */
    @JvmField val loading = item { LoadingIndicator() }
    @JvmField val recoltesVides = item { EmptyState(title = "Aucune récolte en vente", message = "Changez de région ou de recherche.") }
    @JvmField val prixVides = item { EmptyState(title = "Aucun prix relevé") }
    @JvmField val intrantsVides = item { EmptyState(title = "Aucun intrant disponible") }
}

/** A row at an index of [items] that opens a page on [navigator]: 0 a harvest for sale (its page), 8 a wallet operation (its page), 13 an event (its page), 14 a financing of mine (its page). */
class NavigatorListItemContent(private val items: List<*>, private val navigator: Navigator, private val kind: Int) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composeIn(composer, 0) {
        // Kinds 0, 8, 13 and 14 are drawn; any other kind throws IllegalArgumentException, so a
        // new kind needs its own branch here.
        when (kind) {
            // A tapped harvest opens its detail screen by id, so that screen receives only the id.
            0 -> (items[index] as RecolteAgricole).let { recolte -> CarteRecolte(recolte) { navigator.push(RecolteDetailScreen(recolte.id)) } }
            8 -> (items[index] as Transaction).let { tx -> HistoryTransactionItem(tx) { navigator.push(WalletTransactionDetailScreen(tx.id)) } }
            13 -> (items[index] as Evenement).let { e ->
                ClickableCard(Modifier.fillMaxWidth(), onClick = { navigator.push(EvenementDetailScreenImpl(e.id)) }) {
                    Text(e.titre, color = AppColors.current.textPrimary)
                    // take(10) keeps at most the first ten characters of dateDebut. A null lieu or
                    // a null address prints as empty, so the line reads "date ·  · 3 place(s)".
                    Text("${e.dateDebut.take(10)} · ${e.lieu?.adresse.orEmpty()} · ${e.placesRestantes} place(s)", color = AppColors.current.textSecondary)
                }
            }
            14 -> DossierRow(items[index] as Activation, navigator)
            else -> throw IllegalArgumentException("NavigatorListItemContent kind $kind")
        }
    }
}
