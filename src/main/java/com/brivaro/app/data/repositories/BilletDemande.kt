package com.brivaro.app.data.repositories

/** A ticket type the organiser adds to a new event: its name, its price (0 for free) and how many are on sale. */
data class BilletDemande(
    val nom: String,
    val prix: Long,
    val quantite: Int,
)
