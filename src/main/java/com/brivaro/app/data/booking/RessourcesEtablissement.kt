/*
 * Serializable lists of resources and services, each defaulting to empty when absent from input.
 */
package com.brivaro.app.data.booking

import kotlinx.serialization.Serializable

@Serializable
data class RessourcesEtablissement(
    val ressources: List<RessourceBooking> = emptyList(),
    val prestations: List<PrestationBooking> = emptyList(),
)
