package app.intro

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** The app's small progress ring (the members its callers use). */
object DividerLine {
    @Composable
    fun LoadingIndicator() = CircularProgressIndicator(color = AppColors.current().primary)

    @Composable
    operator fun invoke(modifier: Modifier = Modifier, color: Color = AppColors.current().primary, strokeWidth: Dp = 4.dp) = CircularProgressIndicator(modifier, color, strokeWidth)
}
