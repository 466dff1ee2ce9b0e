package ui.footers

import androidx.compose.material3.BottomAppBar
import androidx.compose.runtime.Composable

/* Restarted without arguments by the glue aide.screens.ScreenContentLambda; no file tells what it holds, so it holds nothing. */
object FooterComposables {
    /** A bottom bar: no actions are passed. */
    @Composable @JvmStatic
    fun FooterBar() = BottomAppBar {}
}
