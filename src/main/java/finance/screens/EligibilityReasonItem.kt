/*
 * Renders an eligibility reason as a rounded, tinted box of small text. The same object can also
 * serve directly as a lazy list item, because it implements the three-argument function shape
 * (scope, composer, change flags) and runs Content through composeIn.
 */
package finance.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.compat.composeIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.brivaro.app.data.finance.Eligibilite
import app.theme.AppColors
import app.theme.AppShapes

internal data class EligibilityReasonItem(private val eligibility: Eligibilite) : Function3<LazyItemScope, Composer, Int, Unit> {
    /** As a lazy list's item (compiled form, glue `IndexedItem` 27). */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeIn(composer, changed) { Content() }

    @Composable
    fun Content() {
        // Clip comes before background so the surfaceVariant fill follows the rounded shape, and
        // the padding that follows insets the text by 14.dp inside that fill.
        Box(Modifier.fillMaxWidth().clip(AppShapes.rounded).background(AppColors.current().surfaceVariant).padding(14.dp)) {
            // A null reason falls back to the fixed text "Non éligible pour le moment", so the box
            // is never empty.
            Text(eligibility.reason ?: "Non éligible pour le moment", color = AppColors.current().onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
    }
}
