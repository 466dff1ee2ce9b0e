package com.brivaro.app.domain.evenement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A ticket type of an event: its price and the places still on sale. */
@Serializable
data class TypeBillet(
    val id: String,
    val nom: String,
    val prix: Long = 0,
    val quantite: Int = 0,
    val placesRestantes: Int = quantite,
)

/** Where a pass stands. */
@Serializable
enum class StatutPass {
    @SerialName("valide") VALIDE,
    @SerialName("utilise") UTILISE,
    @SerialName("annule") ANNULE,
    @SerialName("expire") EXPIRE,
}
