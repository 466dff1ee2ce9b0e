package com.brivaro.app.data.atis

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A job offer of the ATIS list; its callers key and open it by id. */
@Serializable
data class OffreAtis(
    val id: String,
    val title: String = "",
    @SerialName("company_name") val companyName: String = "",
    val location: String? = null,
    val skills: List<String> = emptyList(),
)
