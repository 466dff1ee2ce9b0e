package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import app.theme.AppColors
import app.ui.components.ClickableCard

/** A card that opens the detail of a status. */
object StatusCard {
    @Composable
    @JvmStatic
    fun show(onClick: () -> Unit) = ClickableCard(Modifier.fillMaxWidth(), onClick = onClick) { Text("Voir le détail", color = AppColors.current().textPrimary) }
}
