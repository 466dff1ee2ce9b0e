package com.brivaro.app.data.booking

import kotlinx.serialization.Serializable

/** A service that can be booked on a resource. */
@Serializable
data class PrestationBooking(val id: String, val libelle: String)
