package app.ui.carte

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** A small round indicator (the restart `app.intro.IntroComposable` 1): in the accent while [active], muted otherwise. */
object CarteIndicator {
    @Composable
    @JvmStatic
    fun Content(active: Boolean, modifier: Modifier = Modifier) {
        val colors = AppColors.current()
        Box(modifier.size(8.dp).background(if (active) colors.primary else colors.textMuted, CircleShape))
    }
}
