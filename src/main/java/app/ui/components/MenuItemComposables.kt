package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextOverflow
import app.theme.AppColors

/** Composants partagés sous les noms qu'appelle le code Compose compilé (Java). */
object MenuItemComposables {
    /** Titre de barre du haut avec son sous-titre, chacun sur une ligne ; [centered] les centre. */
    @Composable @JvmStatic
    fun topBarTitle(title: String, subtitle: String, centered: Boolean = false) {
        val palette = AppColors.current()
        Column(horizontalAlignment = if (centered) Alignment.CenterHorizontally else Alignment.Start) {
            Text(title, color = palette.titleColor, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleLarge)
            Text(subtitle, color = palette.subtitleColor, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
        }
    }
}
