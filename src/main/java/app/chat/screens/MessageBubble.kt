package app.chat.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.appColors
import app.ui.compat.composeIn

/** A chat bubble holding [label]; a tap runs [onClick]. */
object MessageBubble {
    @JvmStatic
    fun Bubble(changed: Int, onClick: () -> Unit, composer: Composer, label: String) = composeIn(composer, changed) {
        Text(
            label,
            Modifier.clickable(onClick = onClick).background(appColors().surfaceVariant, RoundedCornerShape(16.dp)).padding(12.dp, 8.dp),
            color = appColors().texte,
        )
    }

    @JvmStatic
    fun bubble(changed: Int, onClick: () -> Unit, composer: Composer, label: String) = Bubble(changed, onClick, composer, label)
}
