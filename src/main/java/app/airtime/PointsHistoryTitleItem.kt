/*
 * Renders the "Historique des points" section heading as a lazy-list item, and exposes it as a
 * Function3 value that a Java-side holder can place in a lazy list.
 */
package app.airtime

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.compat.composeIn
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors

internal object PointsHistoryTitleItem {
    /** The item as the Java holder `PaymentComposables` takes it (compiled form). */
    @JvmField
    val instance: Function3<LazyItemScope, Composer, Int, Unit> = { scope, composer, _ -> composeIn(composer, 0) { with(scope) { Content() } } }

    @Composable
    fun LazyItemScope.Content() {
        // Uses the same colour, weight and typography as ActiveChallengesTitleItem, so both
        // section headings look the same.
        Text(
            text = "Historique des points",
            color = AppColors.current().textPrimary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall,
        )
    }
}
