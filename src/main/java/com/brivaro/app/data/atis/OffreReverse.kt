package com.brivaro.app.data.atis

import kotlinx.serialization.Serializable

/** A recruiter's offer made to the talent, which the talent accepts or declines. */
@Serializable
data class OffreReverse(val id: String, val poste: String, val salaire: Long? = null, val status: String = "pending")
