package app.ui.composables

import androidx.compose.runtime.Composer
import app.ui.compat.composeIn
import app.ui.components.PrimaryButton

/** The registration form's submit button « [label] », full width, that runs [onSubmit]. */
object InscriptionFormContent {
    @JvmStatic
    fun FormContent(changed: Int, onSubmit: () -> Unit, composer: Composer, label: String) =
        composeIn(composer, changed) { PrimaryButton(label, onSubmit, fullWidth = true) }
}
