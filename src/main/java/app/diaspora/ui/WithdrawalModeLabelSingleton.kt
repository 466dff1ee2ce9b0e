/*
 * Renders the "Mode de retrait" heading as one lazy list item. It uses the Material 3 labelLarge
 * style, overrides the weight to SemiBold and takes its color from the theme's text color.
 */
package app.diaspora.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors

object WithdrawalModeLabelSingleton {
    @Composable
    operator fun LazyItemScope.invoke() {
        Text(
            text = "Mode de retrait",
            style = MaterialTheme.typography.labelLarge,
            color = AppColors.colors().text,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
