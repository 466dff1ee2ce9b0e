package app.feature.aujourdhui

import com.brivaro.app.domain.marketplace.StatutCommande

/** A dashboard section's state as [CommandeSummaryContent] receives it; once read, an [EtatCharge]. */
interface TransportInterurbainComponents

/** A section read: [donnees], what its request gave. */
data class EtatCharge<out T>(val donnees: T) : TransportInterurbainComponents

/** The orders section's data: the order in progress that it sums up, if any. */
data class TransportInterurbainState(val commande: ResumeCommande?)

/** A Marché order as the summary shows it: its [numero] or delivery code, [statut] and [total]. */
data class ResumeCommande(
    val numero: String,
    val statut: StatutCommande,
    val total: Long,
    val devise: String = "GNF",
    val codeLivraison: String? = null,
)
