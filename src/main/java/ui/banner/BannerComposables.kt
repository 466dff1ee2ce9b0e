package ui.banner

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/* Restarted without arguments by the glue aide.screens.ScreenContentLambda; no file tells what it holds, so it holds nothing. */
object BannerComposables {
    /** An empty banner strip in the theme's primary colour. */
    @Composable @JvmStatic
    fun Banner() = Surface(Modifier.fillMaxWidth().height(48.dp), color = AppColors.current().primary) {}
}
