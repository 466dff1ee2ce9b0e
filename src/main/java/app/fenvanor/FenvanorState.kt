/*
 * Immutable snapshot of the FENVANOR screen: balances, currency, statement lines, catalogue, progress
 * flags and current error.
 */
package app.fenvanor

data class FenvanorState(
    val solde: Long,
    val convertible: Long,
    val total: Long,
    val equivalentEurCents: Long,
    val devise: String,
    val lignes: List<LigneReleveFenvanor>,
    val catalogue: List<CatalogueAbonnementFenvanor>,
    val isLoading: Boolean,
    val isRecharging: Boolean,
    val erreur: String?,
)
