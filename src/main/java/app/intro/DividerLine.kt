package app.intro

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** The app's small progress ring (only the member the plans screen calls). */
object DividerLine {
    @Composable
    fun LoadingIndicator() = CircularProgressIndicator(color = AppColors.current().primary)
    @Composable fun Loader() = LoadingIndicator()

    @Composable
    operator fun invoke(modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier, color: androidx.compose.ui.graphics.Color = AppColors.current().primary, thickness: androidx.compose.ui.unit.Dp = 4.dp) = CircularProgressIndicator(modifier, color, thickness)
}
