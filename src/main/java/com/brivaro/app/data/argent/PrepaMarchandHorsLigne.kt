package com.brivaro.app.data.argent

import kotlinx.serialization.Serializable

/** Les données d'une enseigne conservées pour le mode hors-ligne. */
@Serializable
internal data class PrepaMarchandHorsLigne(
    val clePubliqueServeur: String,
    val compteCode: String,
    val enseigne: String,
)
