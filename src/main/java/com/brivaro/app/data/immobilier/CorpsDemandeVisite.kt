/*
 * Serializable request body for a visit, in which all three fields are optional.
 */
package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so an empty object decodes, and only dateVisite is renamed, to
 * date_visite.
 */
@Serializable
data class CorpsDemandeVisite(
    @SerialName("date_visite") val dateVisite: String? = null,
    val message: String? = null,
    val telephone: String? = null,
)
