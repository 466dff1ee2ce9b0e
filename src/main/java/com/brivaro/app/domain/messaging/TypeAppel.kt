/*
 * Marks a call as audio or video, serialized in lowercase.
 */
package com.brivaro.app.domain.messaging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TypeAppel {
    @SerialName("audio") AUDIO,
    @SerialName("video") VIDEO,
}
