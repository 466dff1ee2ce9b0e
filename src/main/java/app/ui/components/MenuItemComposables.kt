package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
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

    /** A field showing [value] under [label] in [textColor] (ARGB), [trailingContent] at its end; a tap calls [onValueChange] (its picker opens). */
    @Composable @JvmStatic
    fun textField(value: String, modifier: Modifier, label: String, onValueChange: () -> Unit, trailingContent: @Composable RowScope.() -> Unit, enabled: Boolean, textColor: Long) {
        Row(modifier.clickable(enabled = enabled, onClick = onValueChange), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(label, color = AppColors.current().textSecondary, style = MaterialTheme.typography.labelSmall)
                Text(value, color = Color(textColor), style = MaterialTheme.typography.bodyLarge)
            }
            trailingContent()
        }
    }

    /** [textField] with its defaults: enabled, in the theme's text colour. */
    @Composable @JvmStatic
    fun textFieldWithIndex(value: String, modifier: Modifier = Modifier, label: String, onValueChange: () -> Unit, trailingContent: @Composable RowScope.() -> Unit, enabled: Boolean = true, textColor: Long = AppColors.current().textPrimary.toArgb().toLong() and 0xFFFFFFFFL) =
        textField(value, modifier, label, onValueChange, trailingContent, enabled, textColor)
}
