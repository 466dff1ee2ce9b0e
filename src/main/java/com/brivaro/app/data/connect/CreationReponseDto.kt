/*
 * Serializable reply whose only field is the channelId string.
 */
package com.brivaro.app.data.connect

import kotlinx.serialization.Serializable

@Serializable
data class CreationReponseDto(val channelId: String)
