package app.intro

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import app.theme.AppColors

/** The app's small progress ring (only the member the plans screen calls). */
object DividerLine {
    @Composable
    fun LoadingIndicator() = CircularProgressIndicator(color = AppColors.current().primary)

    @Composable
    operator fun invoke(modifier: androidx.compose.ui.Modifier, color: androidx.compose.ui.graphics.Color, thickness: androidx.compose.ui.unit.Dp) = CircularProgressIndicator(modifier, color, thickness)
}
