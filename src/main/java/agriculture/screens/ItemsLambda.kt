package agriculture.screens

import aide.screens.ActionButtonKt
import aide.screens.AideScreenImpl
import aide.screens.GuideAide
import aide.screens.RelatedArticle
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.compat.composeIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.ClickableCard
import cafe.adriel.voyager.navigator.Navigator
import feature.home.FeaturedItem

/** The row of a lazy list at an index of [items], drawn as its [kind] tells: 1 a help link, 2 a help guide's card, 15 a featured entry of the home. */
class ItemsLambda(private val items: List<*>, private val navigator: Navigator, private val kind: Int) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /** In the compiled form a lazy list calls its rows in (app.ui.compat.items). */
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composeIn(composer, 0) { Row(index) }

    @Composable
    private fun Row(index: Int) {
        when (kind) {
            1 -> {
                val link = items[index] as RelatedArticle
                ActionButtonKt.LinkButton(link.label) { navigator.push(link.screen) }
            }
            2 -> AideScreenImpl.GuideCard(items[index] as GuideAide, navigator)
            else -> {
                val item = items[index] as FeaturedItem
                ClickableCard(Modifier.width(220.dp), onClick = { navigator.push(item.destination) }) {
                    Text(item.surtitre, style = MaterialTheme.typography.labelSmall)
                    Text(item.titre, style = MaterialTheme.typography.titleMedium)
                    Text(item.sousTitre, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}
