package aide.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.components.InfoRow

/** La carte des tarifs des pages d'aide : une ligne opération / frais. */
object FareCard {
    @Composable @JvmStatic
    fun FareRow(label: String, value: String) = InfoRow(label, value)

    /** Le titre de la carte au-dessus de ses tarifs. */
    @Composable @JvmStatic
    fun FareTitle(text: String) = Text(text, style = MaterialTheme.typography.titleSmall)

    /** The wallet guides' related pages: each label with the action that opens its page. */
    @Composable @JvmStatic
    fun RelatedLinks(links: List<Pair<String, () -> Any?>>) = Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        for ((label, onClick) in links) ActionButtonKt.LinkButton(label, onClick)
    }
}
