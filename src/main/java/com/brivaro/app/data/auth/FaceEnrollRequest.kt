/*
 * JSON body that carries several base64 face images under images_base64.
 */
package com.brivaro.app.data.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FaceEnrollRequest(
    @SerialName("images_base64")
    val imagesBase64: List<String>,
)
