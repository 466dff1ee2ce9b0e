package requests

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.components.LoadingIndicator

/** A notice above the requests; [kind] names the list. */
fun NoticeItem(notice: String, kind: Int): @Composable LazyItemScope.() -> Unit = { Text(notice) }

/** The requests list's fixed rows. */
object RequestsSingletons {
    val loading: @Composable LazyItemScope.() -> Unit = { LoadingIndicator(message = "Chargement…") }
    val footer: @Composable LazyItemScope.() -> Unit = {}
}
