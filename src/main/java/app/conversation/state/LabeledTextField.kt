package app.conversation.state

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.brivaro.app.data.connect.CanalDto

/** A conversation of the conversations list. */
object LabeledTextField {
    /** Who the conversation is with and its unread count, as the Connect list shows it; a tap runs [onClick]. */
    @Composable @JvmStatic
    fun field(canal: CanalDto, onClick: () -> Unit) = Text(
        "${canal.peerName ?: canal.name ?: canal.id} · ${canal.unreadCount}",
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
        color = AppColors.current().textPrimary,
    )
}
