/*
 * Defines loyalty tiers as a serializable enum encoded by lowercase names.
 */
package com.brivaro.app.domain.wallet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ordinal and compareTo follow declaration order, so BRONZE is lowest.
 */
@Serializable
enum class NiveauFidelite {
    @SerialName("bronze")  BRONZE,
    @SerialName("argent")  ARGENT,
    @SerialName("or")      OR,
    @SerialName("platine") PLATINE,
    @SerialName("diamant") DIAMANT
}
