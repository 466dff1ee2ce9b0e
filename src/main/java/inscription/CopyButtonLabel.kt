/*
 * Renders the copy button's label as accent-colored semibold 14sp text that reads "Copié ✓" while
 * the shared copied flag is true and "Copier" otherwise. The flag is a MutableState read during
 * composition, so flipping it recomposes the label.
 */
package inscription

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.appColors

class CopyButtonLabel(private val copied: MutableState<Boolean>) {

    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            text = if (copied.value) "Copié ✓" else "Copier",
            color = appColors().accent,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
