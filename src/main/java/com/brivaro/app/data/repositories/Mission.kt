/*
 * Holds one mission record for JSON encoding and decoding with kotlinx.serialization, covering its
 * amounts, status, assignment and ordered steps.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and titre lack defaults, so decoding fails if either key is absent; any other missing
 * key takes its default, e.g. priorite becomes "normale" and budget 0 in GNF. SerialName maps
 * snake_case keys such as created_at onto these camelCase properties.
 */
@Serializable
data class Mission(
    val id: String,
    val titre: String,
    val description: String? = null,
    val categorie: String? = null,
    val priorite: String = "normale",
    val budget: Long = 0,
    val devise: String = "GNF",
    val statut: String = "ouverte",
    @SerialName("createur_id") val createurId: String? = null,
    @SerialName("agent_id") val agentId: String? = null,
    @SerialName("agent_nom") val agentNom: String? = null,
    @SerialName("date_limite") val dateLimite: String? = null,
    @SerialName("lieu_adresse") val lieuAdresse: String? = null,
    @SerialName("xp_reward") val xpReward: Int = 0,
    @SerialName("commission_plateforme") val commissionPlateforme: Long = 0,
    @SerialName("net_executant") val netExecutant: Long = 0,
    val etapes: List<EtapeMission> = emptyList(),
    @SerialName("created_at") val createdAt: String? = null
)
