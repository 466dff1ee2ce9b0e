/*
 * JSON body that carries one image string under the plain image key.
 */
package com.brivaro.app.data.auth

import kotlinx.serialization.Serializable

@Serializable
private data class FaceVerifyRequest(
    val image: String,
)
