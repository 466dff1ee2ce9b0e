/*
 * Pairs an id with its statut text, and decoding requires both fields.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class PassStatutResultat(
  val id: String,
  val statut: String
)
