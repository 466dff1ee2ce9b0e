package common

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compat.composeIn

/** A list's item of one message ([text]); [kind] names the list (23: the search's error, 24: its notice). */
class TextItemContent(private val text: String, val kind: Int) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) =
        composeIn(composer, 0) { Text(text, Modifier.padding(16.dp)) }
}
