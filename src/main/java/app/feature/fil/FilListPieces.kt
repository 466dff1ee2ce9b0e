package app.feature.fil

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import app.ui.components.LoadingIndicator

/** The Fil's pieces in the list the glue `agriculture.screens.ScreenBuilderLambda` 6 builds. */
@Composable
fun ChargementFil() = LoadingIndicator(message = "Chargement du fil…")

/** « Mon fil » and « Découvrir »; a tab chosen loads its list. */
@Composable
fun FilOnglets(model: FeedViewModel, etat: State<FilSocialState>) {
    val onglet = etat.value.onglet
    TabRow(selectedTabIndex = onglet.ordinal) {
        Tab(onglet == FeedTab.MonFil, { model.choisirOnglet(FeedTab.MonFil) }, text = { Text("Mon fil") })
        Tab(onglet == FeedTab.Decouvrir, { model.choisirOnglet(FeedTab.Decouvrir) }, text = { Text("Découvrir") })
    }
}

/** The tab's list loaded and empty (`EmptyFeedItem`). */
@Composable
fun LazyItemScope.FilVide(model: FeedViewModel, etat: State<FilSocialState>) = EmptyFeedItem(model, etat).invoke(this, currentComposer, 0)

/** The list's foot: a spinner while a page loads, « Voir plus » while pages remain. */
@Composable
fun PiedFil(fil: ListeFil, model: FeedViewModel) = when {
    fil.chargement -> LoadingIndicator()
    fil.encore -> TextButton({ model.loadFeed(model.state.value.onglet, false) }) { Text("Voir plus") }
    else -> Unit
}
