package com.brivaro.app.data.booking

import kotlinx.serialization.Serializable

/** A time slot of a resource and the places left in it. */
@Serializable
data class CreneauBooking(val debut: String, val fin: String? = null, val restant: Int = 0)
