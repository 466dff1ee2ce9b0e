package icons

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.compat.composeIn

/**
 * The icon of an icon button, as compiled glue hands it to `IconButton` ([kind] tells which
 * button): [icon] in the [tint] colour (packed ARGB value), [label] read out.
 */
class IconContentLambda(private val kind: Int, private val tint: Long, private val icon: ImageVector, private val label: String) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composeIn(composer, changed) {
        Icon(icon, contentDescription = label, tint = Color(tint.toULong()))
    }
}
