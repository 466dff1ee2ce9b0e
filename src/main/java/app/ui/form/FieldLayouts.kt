package app.ui.form

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.FormTextField

/** Layouts of form fields. */
object FieldLayouts {
    /** The field of [config]; its refusal shown only with [afficherErreur]. */
    @Composable @JvmStatic
    fun FormGenericField(config: FieldConfig, enabled: Boolean, modifier: Modifier, afficherErreur: Boolean) =
        FormTextField(config.valeur.value, { config.valeur.value = it }, modifier, label = config.label,
            error = config.erreur.takeIf { afficherErreur }, enabled = enabled)
}
