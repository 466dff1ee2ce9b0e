package com.brivaro.app.domain.express

import kotlinx.serialization.Serializable

/** Ligne du détail tarifaire (libellé, montant). */
@Serializable
data class LigneTarifExpress(
    val libelle: String,
    val montant: Double
)
