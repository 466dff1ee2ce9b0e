package paymentsheet.ui

import androidx.compose.runtime.Composer
import app.ui.compat.composeIn
import app.ui.components.PrimaryButton

/** The compiled-form button that `inscription.FieldLambda` restarts beside `primaryButton`. */
object TextFieldComposable {
    /** The button « [label] » that runs [onClick], active when [enabled], its spinner while [loading]. */
    @JvmStatic
    fun actionButton(changed: Int, onClick: () -> Unit, composer: Composer, label: String, enabled: Boolean, loading: Boolean) =
        composeIn(composer, changed) { PrimaryButton(label, onClick, isLoading = loading, enabled = enabled) }
}
