/*
 * Serializable body carrying trajetId, places and methodePaiement; pin may be omitted and then
 * defaults to null.
 */
package com.brivaro.app.domain.transport

import kotlinx.serialization.Serializable

@Serializable
data class CorpsReservationInterurbaine(
    val trajetId: String,
    val places: Int,
    val methodePaiement: String,
    val pin: String? = null,
)
