package com.brivaro.app.data.atis

import kotlinx.serialization.Serializable

/** The signed-in user's talent profile (`/atis/talent/me`). */
@Serializable
data class TalentProfile(val id: String, val prenom: String? = null, val nom: String? = null)
