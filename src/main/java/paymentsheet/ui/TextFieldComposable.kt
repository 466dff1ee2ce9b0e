package paymentsheet.ui

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import app.ui.compat.composeIn
import app.ui.components.PrimaryButton

/** The compiled-form button that `inscription.FieldLambda` restarts beside `primaryButton`. */
object TextFieldComposable {
    /** The button « [label] » that runs [onClick], active when [enabled], its spinner while [loading]. */
    @JvmStatic
    fun actionButton(changed: Int, onClick: () -> Unit, composer: Composer, label: String, enabled: Boolean, loading: Boolean) =
        composeIn(composer, changed) { PrimaryButton(label, onClick, isLoading = loading, enabled = enabled) }

    /** [text] in a line that runs [onClick] when tapped. */
    @Composable
    @JvmStatic
    fun textField(text: String, onClick: () -> Unit, modifier: Modifier) = Text(text, modifier.clickable(onClick = onClick))
}
