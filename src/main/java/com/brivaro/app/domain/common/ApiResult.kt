/*
 * Sealed result wrapper: Success carries typed data, Error carries a message with optional code
 * and details, and Loading marks pending work.
 */
package com.brivaro.app.domain.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because T is covariant, Error and Loading, typed Nothing, fit any ApiResult<T>. Each SerialName
 * becomes the discriminator value in polymorphic encoding.
 */
@Serializable
sealed class ApiResult<out T> {

    @Serializable
    @SerialName("success")
    data class Success<T>(
        val data: T,
        val message: String? = null,
    ) : ApiResult<T>()

    @Serializable
    @SerialName("error")
    data class Error(
        val code: String? = null,
        val message: String,
        val details: Map<String, String>? = null,
    ) : ApiResult<Nothing>()

    @Serializable
    @SerialName("loading")
    object Loading : ApiResult<Nothing>()
}
