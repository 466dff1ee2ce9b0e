package com.brivaro.app.domain.agriculture

import kotlinx.serialization.Serializable

/** An order of a producer's harvest, as the producer's space lists it: its id and status. */
@Serializable
data class CommandeAgricole(val id: String, val statut: String = "")
