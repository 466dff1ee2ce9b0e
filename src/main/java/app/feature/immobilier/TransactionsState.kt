package app.feature.immobilier

/** État de l’écran « Mes transactions immo ». */
data class TransactionsImmoState(
    val transactions: List<Any>,
    val chargement: Boolean,
    val erreur: String?,
)
