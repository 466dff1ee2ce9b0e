/*
 * Serializable holder for one nullable property, encoded under the name canal_id.
 */
package com.brivaro.app.data.transport

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PositionsEtCanal(
    @SerialName("canal_id") val canalId: String? = null,
)
