package screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppColors
import app.ui.components.ClickableCard

/** The information card that the restart lambda `app.ui.form.ComposableSwitchLambda` 2 draws again, under the holder's name it calls. */
object ApiClient {
    /** [label] over [text] and [subtext], outlined while [selected]; a tap runs [onClick] while [enabled]. */
    @Composable
    @JvmStatic
    fun InfoCard(selected: Boolean, enabled: Boolean, label: String, text: String, subtext: String, onClick: () -> Unit) =
        ClickableCard(onClick = onClick.takeIf { enabled }, inCard = selected) {
            Text(label, color = AppColors.current().textSecondary)
            Text(text, color = AppColors.current().textPrimary)
            Text(subtext, color = AppColors.current().textSecondary)
        }
}
