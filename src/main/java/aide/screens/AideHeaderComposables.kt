package aide.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppColors

/** The help centre's heading (restarted by the glue `ScreenContentLambda` 0). */
object AideHeaderComposables {
    @Composable @JvmStatic
    fun AideHeader() = Text("Centre d'aide", style = MaterialTheme.typography.headlineSmall, color = AppColors.current().textPrimary)
}
