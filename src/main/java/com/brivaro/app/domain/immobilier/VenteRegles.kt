package com.brivaro.app.domain.immobilier

/*
 * Rules of a sale transaction: its steps in order, the agency fees a party bears, and
 * what the buyer's deposit takes from the wallet.
 */

/** The steps of a sale, in order; `annulee` ends it without a sale. */
val ETAPES_VENTE: List<ChoixImmo> = listOf(
    ChoixImmo("offre_acceptee", "Offre acceptée"),
    ChoixImmo("compromis", "Compromis"),
    ChoixImmo("acte", "Acte authentique"),
    ChoixImmo("cloture", "Vente conclue"),
    ChoixImmo("annulee", "Vente abandonnée"),
)

fun libelleEtapeTransaction(etape: String): String = ETAPES_VENTE.libelleImmo(etape)

/** The step after [etape], null once the sale is concluded or abandoned. */
fun etapeSuivanteVente(etape: String): String? =
    ETAPES_VENTE.indexOfFirst { it.cle == etape }.takeIf { it in 0..2 }?.let { ETAPES_VENTE[it + 1].cle }

/** The agency fees [partie] bears: [montant] when they are charged to it, else none. */
fun honorairesA(aCharge: String?, montant: Double?, partie: String): Double? = montant?.takeIf { aCharge == partie && it > 0.0 }

/** What the deposit takes from the buyer's wallet: the deposit and the fees the buyer bears. */
fun montantPreleveALAcheteur(montantDepot: Double?, honorairesAcquereur: Double?): Double? =
    montantDepot?.let { it + (honorairesAcquereur ?: 0.0) }

/** The sale whose file is read: the transaction and the step it was at. */
data class SourceDossierVente(val transactionId: String, val etape: String?)

/** Whether the buyer's deposit is held in escrow: a sale managed through the app, past the accepted offer and not ended. */
fun depotEnSequestre(gestion: String?, etape: String): Boolean =
    gestion == "brivaro" && etape in setOf("compromis", "acte")

/** Whom a visit's caller deals with: the owner, or the holder of the owner's mandate when one is named. */
fun String?.libelleAppel(): String = if (isNullOrBlank()) "Propriétaire" else "Mandataire ($this)"
