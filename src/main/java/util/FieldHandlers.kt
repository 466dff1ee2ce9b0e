package util

import fields.FieldListener
import forms.FormField
import rules.FieldRules

/** A form field's change (glue `LambdaDispatcher` 7). */
object FieldHandlers {
    /**
     * Keeps [text] in [field], cut to the rules' length, with the error its rules give (or none),
     * and tells [listener]. Returns whether the text is valid.
     */
    fun onValueChange(field: FormField, rules: FieldRules, text: String, listener: FieldListener): Boolean {
        val valeur = rules.longueurMax?.let { text.take(it) } ?: text
        val erreur = when {
            valeur.isBlank() -> if (rules.obligatoire) "Champ obligatoire" else null
            rules.motif != null && !rules.motif.matches(valeur) -> "Format invalide"
            else -> null
        }
        field.valeur = valeur
        field.erreur = erreur
        listener.onFieldChange(field, valeur, erreur == null)
        return erreur == null
    }
}
