/*
 * Three required strings; decoding throws if any of these keys is missing.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class InvitationResponse(
    val invitationId: String,
    val telephone: String,
    val statut: String,
)
