/*
 * Carries one required canalId, read under that exact key, so decoding fails if it is absent.
 */
package com.brivaro.app.data.connect

import kotlinx.serialization.Serializable

@Serializable
data class ConversationCommerceDto(
    val canalId: String,
)
