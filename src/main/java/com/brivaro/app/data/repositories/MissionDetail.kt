package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Détail d'une mission, avec ses étapes.
 */
@Serializable
data class MissionDetail(
    val id: String,
    val titre: String,
    val description: String? = null,
    val categorie: String? = null,
    val priorite: String = "normale",
    val budget: Long = 0,
    val devise: String = "GNF",
    val statut: String = "ouverte",
    @SerialName("agent_id") val agentId: String? = null,
    @SerialName("agent_nom") val agentNom: String? = null,
    @SerialName("date_limite") val dateLimite: String? = null,
    @SerialName("xp_reward") val xpReward: Int = 0,
    @SerialName("commission_plateforme") val commissionPlateforme: Long = 0,
    @SerialName("net_executant") val netExecutant: Long = 0,
    val commanditaire: CommanditaireMission? = null,
    val etapes: List<EtapeMission> = emptyList(),
    @SerialName("createur_id") val createurId: String? = null,
    @SerialName("sequestre_le") val sequestreLe: String? = null,
    @SerialName("libere_le") val libereLe: String? = null,
    @SerialName("rembourse_le") val rembourseLe: String? = null,
    @SerialName("note_agent") val noteAgent: Int? = null,
    @SerialName("est_proprietaire") val estProprietaire: Boolean = false,
)
