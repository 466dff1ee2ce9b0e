package app.ui.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.compat.composeIn

/** A form's loading line (a small spinner, then the text), in the form its restart (`app.feature.ads.TextLambda` 2) calls. */
object FormLoadingIndicator {
    @JvmStatic
    fun FormLoadingText(changed: Int, defaults: Int, composer: Composer, modifier: Modifier?, text: String) = composeIn(composer, 0) {
        Row(modifier ?: Modifier, horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            CircularProgressIndicator(Modifier.size(16.dp), color = AppColors.current().primary, strokeWidth = 2.dp)
            Text(text, style = MaterialTheme.typography.bodyMedium, color = AppColors.current().textSecondary)
        }
    }
}
