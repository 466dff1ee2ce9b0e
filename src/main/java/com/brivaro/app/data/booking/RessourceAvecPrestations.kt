package com.brivaro.app.data.booking

import kotlinx.serialization.Serializable

/** Ressource accompagnée des prestations qui lui sont rattachées. */
@Serializable
data class RessourceAvecPrestations(
    val ressource: RessourceBooking,
    val prestations: List<PrestationBooking> = emptyList(),
)
