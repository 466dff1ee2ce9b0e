/*
 * Serializable media record: a required url, a typeMedia sent as type_media that defaults to
 * "photo", and a nullable legende.
 */
package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CorpsMediaBien(
    @SerialName("type_media") val typeMedia: String = "photo",
    val url: String,
    val legende: String? = null,
)
