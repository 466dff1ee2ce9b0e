package com.brivaro.app.data.dortalin

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** A reservation of a parcel (or lot) of a dortalin project, with its instalments once under contract. */
@Serializable
data class ReservationParcelle(
    val id: String = "",
    @SerialName("projet_id") val projetId: String = "",
    @SerialName("projet_nom") val projetNom: String? = null,
    @SerialName("parcelle_id") val parcelleId: String? = null,
    val numero: String = "",
    val statut: String = "",
    val prix: Long? = null,
    val message: String? = null,
    @SerialName("expire_le") val expireLe: String? = null,
    @SerialName("mode_encaissement") val modeEncaissement: String? = null,
    val sequestre: Long? = null,
    @SerialName("retenue_resiliation_pct") val retenueResiliationPct: Double? = null,
    @SerialName("reglement_sequestre") val reglementSequestre: ReglementSequestre? = null,
    val echeances: List<EcheanceParcelle> = emptyList(),
)

/** One instalment of a parcel's contract: amount, what is left to pay, state (`a_venir`, `payee`…). */
@Serializable
data class EcheanceParcelle(
    val id: String = "",
    val libelle: String = "",
    val montant: Long = 0,
    val reste: Long = 0,
    val etat: String = "a_venir",
    @SerialName("due_le") val dueLe: String? = null,
)

/** How the escrow was settled: released to the developer, or shared after a termination. */
@Serializable
data class ReglementSequestre(
    val nature: String = "",
    @SerialName("a_l_acquereur") val aLAcquereur: Long? = null,
    @SerialName("au_porteur") val auPorteur: Long? = null,
    @SerialName("retenue_pct") val retenuePct: Double? = null,
)

/** A subdivision variant: its plan as a GeoJSON FeatureCollection. */
@Serializable
data class VarianteDecoupage(val id: String = "", val plan: JsonObject = JsonObject(emptyMap()))
