/*
 * Serializable reply whose messageId falls back to null when the field is absent.
 */
package com.brivaro.app.data.connect

import kotlinx.serialization.Serializable

@Serializable
data class EnvoiReponseDto(val messageId: String? = null)
