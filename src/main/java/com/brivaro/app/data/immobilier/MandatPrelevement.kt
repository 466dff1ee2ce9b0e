package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A recurring rental-collection mandate. */
@Serializable
data class MandatPrelevement(
    val id: String,
    @SerialName("bail_id") val bailId: String,
    @SerialName("montant_mensuel") val montantMensuel: Long,
    @SerialName("loyer_gnf") val loyerGnf: Long = 0,
    @SerialName("charges_gnf") val chargesGnf: Long = 0,
    val devise: String = "GNF",
    @SerialName("jour_prelevement") val jourPrelevement: Int,
    @SerialName("fin_le") val finLe: String? = null,
    val statut: String,
    @SerialName("signe_le") val signeLe: String? = null,
    @SerialName("termine_le") val termineLe: String? = null,
    @SerialName("motif_fin") val motifFin: String? = null,
)
