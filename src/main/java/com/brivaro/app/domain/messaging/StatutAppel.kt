/*
 * Lists the states a call can be in, each written to JSON under its lowercase French name.
 */
package com.brivaro.app.domain.messaging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class StatutAppel {
    @SerialName("en_cours") EN_COURS,
    @SerialName("repondu") REPONDU,
    @SerialName("manque") MANQUE,
    @SerialName("refuse") REFUSE,
    @SerialName("termine") TERMINE,
}
