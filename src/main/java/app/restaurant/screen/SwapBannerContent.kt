package app.restaurant.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** The banners that the merged lambdas show. */
object SwapBannerContent {
    @Composable
    fun show(text: String) = Text(
        text,
        Modifier.fillMaxWidth().background(AppColors.current().primary.copy(alpha = 0.12f)).padding(12.dp),
        color = AppColors.current().textPrimary,
    )
}
