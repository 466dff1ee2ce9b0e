/*
 * Kinds of conversation channel; kotlinx.serialization reads and writes each under the lowercase
 * name given by its SerialName.
 */
package com.brivaro.app.domain.messaging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TypeCanal {
    @SerialName("prive") PRIVE,
    @SerialName("groupe") GROUPE,
    @SerialName("diffusion") DIFFUSION,
    @SerialName("support") SUPPORT,
    @SerialName("business") BUSINESS,
    @SerialName("communaute") COMMUNAUTE,
}
