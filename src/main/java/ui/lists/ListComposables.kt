package ui.lists

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable

/* Restarted without arguments by the glue aide.screens.ScreenContentLambda; no file tells what it holds, so it holds nothing. */
object ListComposables {
    /** A list: no items are passed. */
    @Composable @JvmStatic
    fun ItemList() = LazyColumn {}
}
