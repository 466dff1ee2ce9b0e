package swap

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The swap screens' fixed button labels. */
object SwapComposables {
    /** « Annuler »: the withdrawal dialog's dismiss button (glue `app.composables.ScreenContentLambda` 4). */
    val textButtonContent: @Composable RowScope.() -> Unit = { Text("Annuler") }
}
