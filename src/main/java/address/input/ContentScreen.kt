package address.input

import androidx.compose.runtime.Composable
import app.ui.components.SecondaryButton

/** Pieces of the address entry screen. */
object ContentScreen {
    @Composable
    @JvmStatic
    fun show(onClick: () -> Unit) = SecondaryButton(text = "Modifier l'adresse", onClick = onClick, fullWidth = true)
}
