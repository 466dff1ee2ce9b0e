package epargne.ui

import com.brivaro.app.data.repositories.ObjectifEpargne

/**
 * Helper pour la gestion du versement automatique.
 */
object AutoDebitHelper {

    /** Options de fréquence disponibles pour le versement automatique. */
    val FREQUENCY_OPTIONS = listOf(
        FrequencyOption("daily", "Quotidien", "jour"),
        FrequencyOption("weekly", "Hebdomadaire", "semaine"),
        FrequencyOption("monthly", "Mensuel", "mois"),
    )

    /**
     * Vérifie si un objectif a un versement automatique configuré.
     *
     * @param goal l'objectif à vérifier
     * @return true si le versement automatique est actif
     */
    fun hasAutoDebit(goal: ObjectifEpargne): Boolean =
        findFrequencyOption(goal.autoDebitFrequency) != null &&
        (goal.autoDebitAmount ?: 0L) > 0

    /**
     * Trouve l'option de fréquence correspondant à l'identifiant donné.
     *
     * @param frequencyId identifiant de la fréquence (daily, weekly, monthly)
     * @return l'option correspondante ou null
     */
    fun findFrequencyOption(frequencyId: String?): FrequencyOption? =
        FREQUENCY_OPTIONS.find { it.id == frequencyId }

    /**
     * Génère une description lisible du versement automatique.
     *
     * @param goal l'objectif concerné
     * @param formaterMontant fonction de formatage des montants
     * @return description humaine ou null si le versement auto n'est pas actif
     */
    fun describeAutoDebit(
        goal: ObjectifEpargne,
        formaterMontant: (Long) -> String,
    ): String? {
        // An unknown or null frequency id returns null, the same test hasAutoDebit uses, so both
        // agree on when auto-debit is active.
        val freq = findFrequencyOption(goal.autoDebitFrequency) ?: return null
        // A null, zero or negative amount also returns null; only strictly positive amounts are
        // described.
        val amount = goal.autoDebitAmount?.takeIf { it > 0 } ?: return null
        // Example: monthly with 5000 gives the prefix, the formatted 5000, then "par mois".
        return "Versement automatique : ${formaterMontant(amount)} par ${freq.unit}"
    }
}
