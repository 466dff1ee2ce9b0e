package com.brivaro.app.domain.dortalin

import com.brivaro.app.data.dortalin.CollectionGalrarel

/** The parcels drawn on the ground plan: those that are no lot of a building's floor. */
fun lotsAuSol(galrarel: CollectionGalrarel) = CollectionGalrarel(galrarel.features.filter { it.properties.batimentId == null })

/** A reservation may be given up until its contract is drawn up. */
val STATUTS_RESERVATION_ANNULABLES = setOf("temporaire", "confirmee")

/** The lots on a building's floors (a programme's). */
fun lotsEnEtage(galrarel: CollectionGalrarel) = galrarel.features.filter { it.properties.batimentId != null }

/** How many parcels stand at each public status. */
fun lotsParStatut(galrarel: CollectionGalrarel): Map<String, Int> = galrarel.features.groupingBy { it.properties.statutPublic }.eachCount()
