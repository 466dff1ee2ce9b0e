/*
 * Serializable request body naming the single offer ID to accept.
 */
package com.brivaro.app.data.marketplace

import kotlinx.serialization.Serializable

@Serializable
data class AccepterOffreRequest(val offreId: String)
