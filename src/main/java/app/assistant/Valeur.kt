package app.assistant

data class Valeur(
    val valeur: String,
    val libelle: String,
) : BaseValue() {
    /**
     * Prints French field names instead of the property names a data class would show by default.
     */
    override fun toString(): String = "Valeur(valeur=$valeur, libelle=$libelle)"
}
