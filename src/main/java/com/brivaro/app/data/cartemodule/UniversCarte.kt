/*
 * Serializable entry pairing a key, label and icon string with its CoucheUnivers list.
 */
package com.brivaro.app.data.cartemodule

import kotlinx.serialization.Serializable

/**
 * Absent couches decodes as an empty list.
 */
@Serializable
data class UniversCarte(
    val cle: String,
    val libelle: String,
    val icone: String,
    val couches: List<CoucheUnivers> = emptyList(),
)
