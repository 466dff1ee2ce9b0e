package app.ui.badge

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brivaro.app.domain.messaging.TotalNonLus

/** The count of unread messages, « 99+ » past 99; nothing while all are read. */
object NonLusBadge {
    @Composable @JvmStatic
    fun Badge(nonLus: TotalNonLus, modifier: Modifier) {
        if (nonLus.total > 0) androidx.compose.material3.Badge(modifier) { Text(if (nonLus.total > 99) "99+" else nonLus.total.toString()) }
    }
}
