/*
 * Serializable body whose only field is a version string, encoded under the key "version".
 */
package com.brivaro.app.data.immobilier

import kotlinx.serialization.Serializable

@Serializable
data class CorpsReponseLitige(
    val version: String
)
