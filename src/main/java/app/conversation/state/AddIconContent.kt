package app.conversation.state

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.theme.AppColors

/**
 * The add icon of the conversations list: its button's content (the savings screens'
 * `epargne.ui.AddIconContent`) and the list's last item.
 */
object AddIconContent : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        epargne.ui.AddIconContent.instance.invoke(composer, changed)
    }

    val footer: @Composable LazyItemScope.() -> Unit = { Icon(Icons.Filled.Add, null, tint = AppColors.current().accent) }
}
