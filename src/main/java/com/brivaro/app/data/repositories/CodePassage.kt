package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A one-time code to show at a verification point (POST /identite/verification/passage). */
@Serializable
data class CodePassage(
    val code: String,
    @SerialName("expire_a") val expireA: String? = null,
)
