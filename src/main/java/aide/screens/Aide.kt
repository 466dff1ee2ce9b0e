/*
 * Aide provides stateless help-centre composables as JVM statics: a two-line label–value card, a
 * text with an action at its end, a titled bullet list, and an Islamic-finance product card. Each
 * one draws only from its arguments and the AppColors.current() theme colours.
 * ScreenContentLambda3 kind 2 draws financeCard with a DeferredAction as its click.
 */
package aide.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.ClickableCard

object Aide {
    /** Two label–value lines ([first], [second]) in a card. */
    @Composable @JvmStatic
    fun PairCard(first: Pair<*, *>, second: Pair<*, *>) = ClickableCard(Modifier.fillMaxWidth()) {
        // Each pair is split into label and value; toString lets any type be shown, and a null
        // shows as "null".
        for ((label, value) in listOf(first, second)) Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(label.toString(), color = AppColors.current().textSecondary)
            Text(value.toString(), style = MaterialTheme.typography.titleSmall)
        }
    }

    /** [text], and after it the [action] drawn beside. */
    @Composable @JvmStatic
    fun TextAction(text: String, action: @Composable () -> Any?) = Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the text the remaining width, which pushes the action to the row's end.
        Text(text, Modifier.weight(1f))
        // Any value the action returns is ignored.
        action()
    }

    /** A section titled [title] listing [items], one line each. */
    @Composable @JvmStatic
    fun listSection(items: List<*>, title: String) = Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(title, style = MaterialTheme.typography.titleSmall)
        // Each item is shown through its toString with a bullet in front; an empty list leaves
        // only the title.
        items.forEach { Text("• $it", style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary) }
    }

    /** A product of the Islamic-finance guide: its icon, title and description; a tap runs [onClick]. */
    @Composable @JvmStatic
    fun financeCard(option: AideFinanceState, onClick: () -> Any?) = ClickableCard(Modifier.fillMaxWidth(), onClick = { onClick() }) {
        // The click is wrapped so that onClick's return value is dropped.
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The icon is drawn at 28 dp, tinted in the theme's accent colour.
            Icon(option.icone, null, Modifier.size(28.dp), tint = AppColors.current().accentColor)
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(option.titre, style = MaterialTheme.typography.titleSmall)
                Text(option.description, style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary)
            }
        }
    }
}
