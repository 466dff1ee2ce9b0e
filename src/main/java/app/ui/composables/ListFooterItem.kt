package app.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.compat.composeIn
import app.ui.components.TextLinkButton

/** A list's last item: the centred link « [label] » (see more, load more) that runs [onClick]. */
object ListFooterItem {
    @JvmStatic
    fun FooterItem(changed: Int, onClick: () -> Unit, composer: Composer, label: String) = composeIn(composer, changed) {
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { TextLinkButton(label, onClick) }
    }
}
