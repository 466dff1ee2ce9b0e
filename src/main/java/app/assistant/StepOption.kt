package app.assistant

/**
 * Option proposée pour une étape.
 *
 * @property value Valeur ou montant.
 * @property title Titre.
 * @property detail Détail.
 */
data class StepOption(val value: String, val title: String, val detail: String?) {
    /**
     * detail is optional and printed as null when absent.
     */
    override fun toString() = "OptionEtape(valeur=$value, titre=$title, detail=$detail)"
}
