package app.intro

import androidx.compose.runtime.Composable
import app.ui.components.TextButton

/** The intro's control to leave the animation. */
object RippleRenderer {
    @Composable
    @JvmStatic
    fun render(onClick: () -> Unit) = TextButton(text = "Passer", onClick = onClick)
}
