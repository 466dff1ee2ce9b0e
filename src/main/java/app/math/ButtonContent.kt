package app.math

import androidx.compose.runtime.Composable
import app.ui.components.PrimaryButton

/** The app's main action button. */
object ButtonContent {
    @Composable
    @JvmStatic
    fun show(onClick: () -> Unit) = PrimaryButton(text = "Continuer", onClick = onClick, fullWidth = true)
}
