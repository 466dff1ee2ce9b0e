/*
 * Serializable key-label pair; a label absent from decoded input becomes empty.
 */
package com.brivaro.app.data.immobilier

import kotlinx.serialization.Serializable

@Serializable
data class ChampManquant(
    val cle: String,
    val libelle: String = "",
)
