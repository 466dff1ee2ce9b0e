/*
 * Enumerates the two roles in a swap, serialized under lowercase snake_case names.
 */
package com.brivaro.app.domain.swap

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
enum class RoleSwap {
    @SerialName("porteur_electronique") PORTEUR_ELECTRONIQUE,
    @SerialName("porteur_especes") PORTEUR_ESPECES,
}
