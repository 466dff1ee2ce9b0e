package com.brivaro.app.data.atis

import kotlinx.serialization.Serializable

/** A job offer of the ATIS list; its callers key and open it by id. */
@Serializable
data class OffreAtis(val id: String)
