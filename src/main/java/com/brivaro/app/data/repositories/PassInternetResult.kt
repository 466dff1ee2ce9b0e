/*
 * Carries a required succes flag plus an optional reference and message, which decode to null when
 * absent.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class PassInternetResult(
  val succes: Boolean,
  val reference: String? = null,
  val message: String? = null
)
