package app.form

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.theme.AppColors
import app.ui.compat.composeIn

/** The label under a progress bar, in the form its restart (`app.feature.ads.TextLambda` 1) calls. */
object ProgressBar2 {
    @JvmStatic
    fun ProgressLabel(changed: Int, defaults: Int, composer: Composer, modifier: Modifier?, text: String) = composeIn(composer, 0) {
        Text(text, modifier ?: Modifier, style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary)
    }
}
