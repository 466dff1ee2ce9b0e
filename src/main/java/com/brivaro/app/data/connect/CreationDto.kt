/*
 * Serializable payload pairing a type string with a list of member ids.
 */
package com.brivaro.app.data.connect

import kotlinx.serialization.Serializable

@Serializable
data class CreationDto(val type: String, val memberIds: List<String>)
