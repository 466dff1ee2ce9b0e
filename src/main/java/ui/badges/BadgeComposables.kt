package ui.badges

import androidx.compose.runtime.Composable

/* Restarted without arguments by the glue aide.screens.ScreenContentLambda; no file tells what it holds, so it holds nothing. */
object BadgeComposables {
    /** A badge with no count: a dot. */
    @Composable @JvmStatic
    fun Badge() = androidx.compose.material3.Badge()
}
