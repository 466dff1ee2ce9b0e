/*
 * A semibold "Taux du jour" section heading in the secondary text colour. As a LazyItemScope
 * extension it can only be called inside a lazy list item.
 */
package app.diaspora.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors

@Composable
internal fun LazyItemScope.TauxHeader() {
    // The padding (16 dp sides, 12 dp top and bottom) is set here, so callers do not need to pad
    // the item.
    Text(
        "Taux du jour",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        style = MaterialTheme.typography.titleSmall,
        fontWeight = FontWeight.SemiBold,
        color = AppColors.colors().textSecondary
    )
}
