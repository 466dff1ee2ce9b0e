package com.brivaro.app.domain.wallet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Kinds of wallet operation, serialised in lower case. */
@Serializable
enum class TypeTransaction {
    @SerialName("depot") DEPOT,
    @SerialName("retrait") RETRAIT,
    @SerialName("transfert") TRANSFERT,
    @SerialName("paiement") PAIEMENT,
    @SerialName("recharge") RECHARGE,
    @SerialName("topup") TOPUP,
    @SerialName("agent_depot") AGENT_DEPOT,
    @SerialName("agent_retrait") AGENT_RETRAIT,
}

/** One wallet operation as the user sees it; [entrant] tells whether it credited this wallet. */
@Serializable
data class Transaction(
    val id: String,
    val type: TypeTransaction,
    val montant: Long,
    val statut: StatutTransaction = StatutTransaction.COMPLETE,
    val description: String? = null,
    val createdAt: String = "",
    val entrant: Boolean? = null,
    /** The fee charged with it, when it was confirmed, its reference and its details (`destinataire_nom`, `canal`…). */
    val frais: Long = 0,
    val confirmeLe: String? = null,
    val reference: String? = null,
    val metadata: Map<String, String> = emptyMap(),
)

/** True when the operation credited the wallet, false when it debited it, null when unknown. */
fun Transaction.estEntrant(): Boolean? = entrant

fun TypeTransaction.libelle(): String = when (this) {
    TypeTransaction.DEPOT -> "Dépôt"
    TypeTransaction.RETRAIT -> "Retrait"
    TypeTransaction.TRANSFERT -> "Transfert"
    TypeTransaction.PAIEMENT -> "Paiement"
    TypeTransaction.RECHARGE -> "Recharge"
    TypeTransaction.TOPUP -> "Approvisionnement"
    TypeTransaction.AGENT_DEPOT -> "Dépôt agent"
    TypeTransaction.AGENT_RETRAIT -> "Retrait agent"
}

fun StatutTransaction.libelle(): String = when (this) {
    StatutTransaction.EN_ATTENTE -> "En attente"
    StatutTransaction.EN_COURS -> "En cours"
    StatutTransaction.COMPLETE -> "Effectuée"
    StatutTransaction.ECHOUE -> "Échouée"
    StatutTransaction.ANNULE -> "Annulée"
    StatutTransaction.REMBOURSE -> "Remboursée"
}
