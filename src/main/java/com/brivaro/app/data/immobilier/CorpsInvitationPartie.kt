/*
 * Serializable body of role, telephone and mode strings, keyed by their property names.
 */
package com.brivaro.app.data.immobilier

import kotlinx.serialization.Serializable

@Serializable
data class CorpsInvitationPartie(
    val role: String,
    val telephone: String,
    val mode: String,
)
