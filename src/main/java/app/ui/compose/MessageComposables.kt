package app.ui.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A message's action as `inscription.SectionLambda` 1 restarts it. */
object MessageComposables {
    /** The action « [text] », with the [count] of items waiting when above zero; a tap runs [onClick]. */
    @JvmStatic
    @Composable
    fun messageAction(count: Int, text: String, modifier: Modifier = Modifier, onClick: () -> Unit) =
        TextButton(onClick = onClick, modifier = modifier) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text)
                if (count > 0) {
                    Spacer(Modifier.width(6.dp))
                    Badge { Text(count.toString()) }
                }
            }
        }
}
