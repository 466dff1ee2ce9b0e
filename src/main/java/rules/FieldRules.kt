package rules

/** What a form field accepts (glue `LambdaDispatcher` 7): required or not, a length cap, and the shape of its text. */
data class FieldRules(
    val obligatoire: Boolean = false,
    val longueurMax: Int? = null,
    val motif: Regex? = null,
)
