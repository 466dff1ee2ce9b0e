/*
 * Serializable request body with an integer note and an optional commentaire.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class AvisRequete(
    val note: Int,
    val commentaire: String? = null
)
