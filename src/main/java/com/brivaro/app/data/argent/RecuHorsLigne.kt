package com.brivaro.app.data.argent

import kotlinx.serialization.Serializable

/** Un reçu conservé pour le mode hors-ligne. */
@Serializable
internal data class RecuHorsLigne(
    val cle: String,
    val montant: Long,
    val reserve: String,
    val numero: Int,
    val accepteLeMs: Long,
)
