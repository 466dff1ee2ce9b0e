package com.brivaro.app.domain.logistics

/** Gamme de véhicule d'un conducteur. */
data class GammeConducteur(
    val type: String,
    val libelle: String,
    val immatricule: Boolean,
)
