/*
 * Holds one candidacy decoded from snake_case JSON, linking a job to its step, match score and
 * optional simulation.
 */
package com.brivaro.app.data.atis

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and jobId have no default, so decoding fails without them; an absent step becomes
 * sourced.
 */
@Serializable
data class CandidatureAtis(
    val id: String,
    @SerialName("job_id") val jobId: String,        // ✅ obligatoire
    @SerialName("job_title") val jobTitle: String = "",
    @SerialName("company_name") val companyName: String = "",
    val step: String = "sourced",
    @SerialName("match_score") val matchScore: Int = 0,
    @SerialName("created_at") val createdAt: String? = null,
    @SerialName("simulation_id") val simulationId: String? = null,
    @SerialName("simulation_invitation") val simulationInvitation: Boolean = false,
    @SerialName("agent_message") val agentMessage: String? = null,
)
