/*
 * Serializable event record whose snake_case JSON keys map to camelCase properties through
 * SerialName.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FilleulEvent(
    val id            : String,
    @SerialName("filleul_nom")    val filleulNom    : String  = "Anonyme",
    val statut        : String,
    @SerialName("bonus_parrain")  val bonusParrain  : Long    = 0L,
    @SerialName("created_at")     val createdAt     : String? = null,
    @SerialName("confirmed_at")   val confirmedAt   : String? = null
)
