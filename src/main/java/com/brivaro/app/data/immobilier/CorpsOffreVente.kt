/*
 * Serializable body: required montant and gestion, plus an optional montantDepot carried under the
 * key montant_depot.
 */
package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CorpsOffreVente(
    val montant: Long,
    val gestion: String,
    @SerialName("montant_depot") val montantDepot: Long? = null,
)
