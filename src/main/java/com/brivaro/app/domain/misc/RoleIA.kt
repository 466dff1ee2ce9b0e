/*
 * Enumerates three conversation roles; serialization writes each one as its lowercase @SerialName
 * string.
 */
package com.brivaro.app.domain.misc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RoleIA {
    @SerialName("user") USER,
    @SerialName("assistant") ASSISTANT,
    @SerialName("system") SYSTEM
}
