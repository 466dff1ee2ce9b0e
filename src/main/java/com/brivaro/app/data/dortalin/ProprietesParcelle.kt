package com.brivaro.app.data.dortalin

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Propriétés d'une parcelle.
 *
 * Tous les champs ont une valeur par défaut, ce qui permet de décoder une
 * ressource même si certaines clés sont absentes.
 */
@Serializable
data class ProprietesParcelle(
    val id: String = "",
    val numero: String = "",
    val libelle: String? = null,
    val usage: String = "lot",
    val prix: Long? = null,
    @SerialName("surface_m2") val surfaceM2: Double = 0.0,
    @SerialName("perimetre_m") val perimetreM: Double = 0.0,
    val description: String? = null,
    @SerialName("statut_public") val statutPublic: String = "indisponible",
    val statut: String? = null,
    val version: Int? = null,
    @SerialName("projet_id") val projetId: String? = null,
    @SerialName("projet_nom") val projetNom: String? = null,
    @SerialName("batiment_id") val batimentId: String? = null,
    val niveau: Int? = null,
    @SerialName("type_lot") val typeLot: String? = null,
    val pieces: Int? = null,
    @SerialName("surface_habitable_m2") val surfaceHabitableM2: Double? = null,
    val plan: PolygoneGeo? = null,
    val tranche: Int? = null
)
