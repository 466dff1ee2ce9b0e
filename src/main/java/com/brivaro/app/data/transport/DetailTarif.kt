package com.brivaro.app.data.transport

import kotlinx.serialization.Serializable

/** Une ligne du détail du prix (libellé + montant). */
@Serializable
data class DetailTarif(
    val libelle: String,
    val montant: Long,
)
