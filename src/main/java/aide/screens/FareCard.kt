package aide.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.compat.composeIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.ui.components.ScreenScaffold
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import app.ui.components.InfoRow

/** La carte des tarifs des pages d'aide : une ligne opération / frais. */
object FareCard {
    /** A fares page's entry: [icon], [title], [subtitle]; a tap runs [onClick] (the help pages' card). */
    @JvmStatic
    fun fareIcon(changed: Int, onClick: () -> Any?, composer: Composer, icon: ImageVector, title: String, subtitle: String) =
        AideScaffold.scaffoldIcon(changed, onClick, composer, icon, title, subtitle)

    /** The fee rows (operation, fee) of the limits and security guides: their texts stand in no file. */
    @JvmField val feeItems: List<Pair<String, String>> = emptyList()
    @JvmField val otherFeeItems: List<Pair<String, String>> = emptyList()

    @Composable @JvmStatic
    fun FareRow(label: String, value: String) = InfoRow(label, value)

    /** The wallet guides' tariffs (operation, fee): their figures stand in no file. */
    @JvmField val fareLocal: List<Pair<String, String>> = emptyList()
    @JvmField val fareGroup: List<Pair<String, String>> = emptyList()
    @JvmField val fareSecure: List<Pair<String, String>> = emptyList()
    @JvmField val fareMerchant: List<Pair<String, String>> = emptyList()
    @JvmField val fareSend: List<Pair<String, String>> = emptyList()
    @JvmField val fareQr: List<Pair<String, String>> = emptyList()
    @JvmField val fareWithdraw: List<Pair<String, String>> = emptyList()
    @JvmField val fareFee: List<Pair<String, String>> = emptyList()

    /** A tariff's rows. */
    @JvmStatic
    fun row(fare: List<Pair<String, String>>, composer: Composer, changed: Int) = composeIn(composer, changed) {
        for ((label, value) in fare) FareRow(label, value)
    }

    /** A guide's tariff summary: its rows. */
    @JvmStatic
    fun summary(fare: List<Pair<String, String>>, composer: Composer, changed: Int) = row(fare, composer, changed)

    /** A banner of a wallet guide, coloured by its [level]. */
    @JvmStatic
    fun bannerCard(level: BannerLevel, title: String, message: String, composer: Composer, changed: Int) =
        composeIn(composer, changed) { AideNotice(level.colour(), title, message) }

    /** A heading above a guide's list. */
    @JvmStatic
    fun heading(text: String, composer: Composer, changed: Int) = composeIn(composer, changed) { FareTitle(text) }

    /** Le titre de la carte au-dessus de ses tarifs. */
    @Composable @JvmStatic
    fun FareTitle(text: String) = Text(text, style = MaterialTheme.typography.titleSmall)

    /** The wallet guides' related pages: each label with the action that opens its page. */
    @Composable @JvmStatic
    fun RelatedLinks(links: List<Pair<String, () -> Any?>>) = Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        for ((label, onClick) in links) ActionButtonKt.LinkButton(label, onClick)
    }

    /** A wallet guide: the bar with [barTitle] and its back arrow, then the guide's title, introduction and list ([content]). */
    @Composable @JvmStatic
    fun HelpContent(title: String, description: String, barTitle: String, icon: ImageVector? = null, content: (LazyListScope) -> Unit) {
        val navigator = LocalNavigator.currentOrThrow
        Scaffold(topBar = { ScreenScaffold.TopBar(barTitle, onBack = { navigator.pop() }) }) { padding ->
            LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                item { AideButton.Title(icon, title); AideComponents.Paragraph(description) }
                content(this)
            }
        }
    }
}
