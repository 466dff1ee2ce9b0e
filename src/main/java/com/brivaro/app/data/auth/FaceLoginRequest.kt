/*
 * JSON body that carries one base64 face image under image_base64.
 */
package com.brivaro.app.data.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FaceLoginRequest(
    @SerialName("image_base64")
    val imageBase64: String,
)
