/*
 * Serializable pair of OuvertureDiaspora states, envoi and retrait, each defaulting to a new
 * instance when missing.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StatutDiaspora(
    val envoi: OuvertureDiaspora = OuvertureDiaspora(),
    val retrait: OuvertureDiaspora = OuvertureDiaspora(),
    val corridors: List<CorridorDiaspora> = emptyList(),
    @SerialName("agents_par_pays") val agentsParPays: List<AgentEnvoiDiaspora> = emptyList(),
)
