package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/** The client who commissioned a mission. */
@Serializable
data class CommanditaireMission(val id: String, val nom: String? = null)
