package app.ui.carte

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.theme.AppColors

/** The icon buttons of the map screens, which the restart lambda `app.ui.form.ComposableSwitchLambda` 4 draws again. */
object CarteIconButtons {
    /** [icon], described by [text], in the primary colour while [selected]; a tap runs [onClick] while [enabled]. */
    @Composable
    @JvmStatic
    fun ActionIconButton(text: String, onClick: () -> Unit, modifier: Modifier, enabled: Boolean, selected: Boolean, icon: ImageVector) =
        IconButton(onClick = onClick, modifier = modifier, enabled = enabled) {
            Icon(icon, contentDescription = text, tint = if (selected) AppColors.current().primary else AppColors.current().textSecondary)
        }
}
