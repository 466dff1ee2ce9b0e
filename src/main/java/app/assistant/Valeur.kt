package app.assistant

data class Valeur(
    val valeur: String,
    val libelle: String,
) : BaseValue() {
    /** Le fait annoncé : la valeur, précédée de son libellé quand il en diffère. */
    val fact get() = if (libelle == valeur) valeur else "$libelle : $valeur"

    /**
     * Prints French field names instead of the property names a data class would show by default.
     */
    override fun toString(): String = "Valeur(valeur=$valeur, libelle=$libelle)"
}
