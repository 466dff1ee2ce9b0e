package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/** The reply to a mission's rating. */
@Serializable
data class NotationMission(val note: Int = 0)
