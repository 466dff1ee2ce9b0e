/*
 * Wraps a simulation result; absent fields decode as ok false, simulation and error null.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class BridgeSimulationReponse(
    val ok: Boolean = false,
    val simulation: BridgeSimulationOm? = null,
    val error: String? = null,
)
