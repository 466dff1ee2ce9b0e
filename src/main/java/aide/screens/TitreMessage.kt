package aide.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A help section's entries, drawn one under the other (glue `ComposeLambda` 0). */
class ScreenModelFactory(val entrees: List<AideEntry>)

/** One entry of a help section; a rule parts it from the next unless it is the [dernier]. */
@Composable
fun TitreMessage(entree: AideEntry, dernier: Boolean) {
    Text(entree.label, Modifier.padding(vertical = 8.dp))
    if (!dernier) HorizontalDivider()
}
