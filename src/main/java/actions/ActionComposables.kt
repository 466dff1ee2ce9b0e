/*
 * Small Compose building blocks for actions, all static composables in one object. One is a
 * primary button that runs a ModuleInitializer's action before its own callback; one is a
 * clickable row with a title, an optional subtitle and a value; one is a pair of equal-width
 * buttons. None of them keeps state, and every click goes straight to the lambdas passed in.
 */
package actions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.PrimaryButton
import app.ui.components.SecondaryButton
import app.ui.composables.ModuleInitializer
import model.ActionModel

/** Action pieces (the glue `app.agence.screens.ComposeActionDispatcher` 8–10 restarts them). */
object ActionComposables {
    /** The button « [label] »: a tap runs the item's [item] action, then [onClick]. */
    @Composable @JvmStatic
    fun actionButton(item: ModuleInitializer, label: String, onClick: () -> Unit, modifier: Modifier) =
        PrimaryButton(label, onClick = { item.action(); onClick() }, modifier = modifier)

    /** [title] over [subtitle], [value] on the right; a tap runs [action]'s. */
    @Composable @JvmStatic
    fun actionItem(action: ActionModel, title: String, subtitle: String, value: String) = Row(
        Modifier.fillMaxWidth().clickable(onClick = action.onClick).padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // Weight 1 gives the text column all the width the value leaves, so the value stays at the
        // row's right edge.
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            // An empty subtitle draws no second line.
            if (subtitle.isNotEmpty()) Text(subtitle, style = MaterialTheme.typography.bodySmall)
        }
        Text(value, style = MaterialTheme.typography.bodyLarge)
    }

    /** « [primary] » and « [secondary] » side by side, running [onPrimary] and [onSecondary]. */
    @Composable @JvmStatic
    fun actionPair(primary: String, secondary: String, onPrimary: () -> Unit, onSecondary: () -> Unit) =
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The secondary button goes on the left and the primary on the right; their equal
            // weights split the row's width in half, less the 8 dp gap.
            SecondaryButton(secondary, onClick = onSecondary, modifier = Modifier.weight(1f))
            PrimaryButton(primary, onClick = onPrimary, modifier = Modifier.weight(1f))
        }
}
