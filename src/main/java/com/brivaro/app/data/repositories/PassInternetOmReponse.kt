/*
 * Holds a decoded reply: an ok flag plus CatalogueItemOm lists grouped under string keys, with
 * absent fields decoding to false and empty.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class PassInternetOmReponse(
  val ok: Boolean = false,
  val pass: Map<String, List<CatalogueItemOm>> = emptyMap()
)
