/*
 * Serializable line held as a list of coordinate lists, empty by default.
 */
package com.brivaro.app.data.carte

import kotlinx.serialization.Serializable

@Serializable
data class LigneMaps(
    val coordinates: List<List<Double>> = emptyList()
)
