package epargne.ui

/**
 * Option de fréquence pour le versement automatique.
 *
 * @property id identifiant de la fréquence (daily, weekly, monthly)
 * @property label libellé de la fréquence
 * @property unit unité de temps associée (jour, semaine, mois)
 */
data class FrequencyOption(
    val id: String,
    val label: String,
    val unit: String,
)
