package app.math

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.compat.composeIn
import app.ui.components.PrimaryButton

/** The app's main action button. */
object ButtonContent {
    @Composable
    @JvmStatic
    fun show(onClick: () -> Unit) = PrimaryButton(text = "Continuer", onClick = onClick, fullWidth = true)

    /** The button under its [label], in the compiled form a restart lambda calls; inert unless [enabled]. */
    @JvmStatic
    fun Button(changed: Int, onClick: () -> Unit, composer: Composer, modifier: Modifier, label: String, enabled: Boolean) =
        composeIn(composer, 0) { PrimaryButton(text = label, onClick = onClick, modifier = modifier, enabled = enabled) }
}
