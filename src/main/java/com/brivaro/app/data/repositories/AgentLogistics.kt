package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/** A relay agent's registration (POST /logistics/agents/inscription), pending until reviewed. */
@Serializable
data class AgentLogistics(val id: String, val statut: String)
