/*
 * Pairs a required id with a transfere flag that decodes to false when absent.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class PassTransfertResultat(
  val id: String,
  val transfere: Boolean = false
)
