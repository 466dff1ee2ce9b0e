/*
 * Serializable request body holding a single required pin string.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class ProvisionTrancheDemande(
    val pin: String,
)
