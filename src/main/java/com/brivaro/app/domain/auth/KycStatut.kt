/*
 * The KYC states of a user, each read and written under the snake_case name the API uses.
 */
package com.brivaro.app.domain.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class KycStatut {
    @SerialName("non_commence") NON_COMMENCE,
    @SerialName("en_cours") EN_COURS,
    @SerialName("valide") VALIDE,
    @SerialName("rejete") REJETE,
}
