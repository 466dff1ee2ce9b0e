package com.brivaro.app.domain.logistics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The parcel tariffs of the corridors to Conakry: GNF per kg by departure city. */
@Serializable
data class TarifsCorridor(
    @SerialName("prix_par_kg") val prixParKg: Map<String, Long> = emptyMap(),
)
