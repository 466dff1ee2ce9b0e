package app.ui.form

import androidx.compose.runtime.MutableState

/** A form field: its label, the value typed and, when refused, why. */
class FieldConfig(val label: String, val valeur: MutableState<String>, val erreur: String? = null)
