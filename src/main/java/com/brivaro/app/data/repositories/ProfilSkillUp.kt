/*
 * Serializes a per-user xp, niveau and streak record with snake_case JSON keys.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only userId is required; absent fields decode to niveau 1, zero counters and null strings.
 */
@Serializable
data class ProfilSkillUp(
    @SerialName("user_id")
    val userId        : String,
    @SerialName("role_skillup")
    val roleSkillup   : String? = null,
    val xp            : Int     = 0,
    val niveau        : Int     = 1,
    @SerialName("streak_jours")
    val streakJours   : Int     = 0,
    @SerialName("dernier_activite")
    val dernierActivite: String? = null,
)
