/*
 * Decodes a channels array of CanalDto entries, and an absent key gives an empty list.
 */
package com.brivaro.app.data.connect

import kotlinx.serialization.Serializable

@Serializable
data class CanauxDto(
    val channels: List<CanalDto> = emptyList(),
)
