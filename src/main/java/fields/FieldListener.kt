package fields

import forms.FormField

/** Told each time a form field's text changes (glue `LambdaDispatcher` 7), with whether the text is valid. */
fun interface FieldListener {
    fun onFieldChange(field: FormField, valeur: String, valide: Boolean)
}

/** A search field that knows whether it has the focus (glue `app.actions.ComposeLambda` 14). */
class SearchFieldModel {
    val focused = kotlinx.coroutines.flow.MutableStateFlow(false)
}
