package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** `GET /immobilier/baux/{id}/mandat-prelevement`: the lease's direct-debit mandate and what the caller may do with it. */
@Serializable
data class EtatMandatPrelevement(
    @SerialName("mandat_actif") val mandatActif: MandatPrelevement? = null,
    /** An amendment changed the rent: the active mandate waits for the new amount to be accepted. */
    @SerialName("a_reconduire") val aReconduire: Boolean = false,
    @SerialName("avenants_en_signature") val avenantsEnSignature: List<JsonElement> = emptyList(),
    val roles: Roles = Roles(),
    /** The lease's terms a new mandate would take. */
    val contrat: Contrat? = null,
    val signature: Signature = Signature(),
    val bailleur: Bailleur = Bailleur(),
) {
    @Serializable
    data class Roles(@SerialName("est_locataire") val estLocataire: Boolean = false)

    @Serializable
    data class Contrat(
        @SerialName("montant_mensuel") val montantMensuel: Long = 0,
        @SerialName("fin_le") val finLe: String? = null,
        @SerialName("jour_paiement") val jourPaiement: Int? = null,
    )

    @Serializable
    data class Signature(val possible: Boolean = false, val raison: String? = null)

    @Serializable
    data class Bailleur(val nom: String? = null)
}

/** The tenant's drawn signature (a data URL) on a mandate, with the debit day they chose when the lease fixes none. */
@Serializable
data class CorpsSignatureMandat(
    val signature: String,
    @SerialName("jour_prelevement") val jourPrelevement: Int? = null,
)

/** The lease's terms of a mandate under the name the debit-day glue uses. */
typealias ContratDuMandat = EtatMandatPrelevement.Contrat
