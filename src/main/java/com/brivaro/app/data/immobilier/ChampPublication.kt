/*
 * Serializable description of one publication field; every property except the key falls back to
 * its default when absent from decoded input.
 */
package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The length limit and visibility condition are read and written under the snake_case names
 * longueur_max and visible_si.
 */
@Serializable
data class ChampPublication(
    val cle: String,
    val libelle: String = "",
    val nature: String = "texte",
    val stockage: String = "colonne",
    val unite: String? = null,
    val aide: String? = null,
    val obligatoire: Boolean = false,
    val recommande: Boolean = false,
    val min: Double? = null,
    val max: Double? = null,
    @SerialName("longueur_max") val longueurMax: Int? = null,
    val options: List<OptionChamp> = emptyList(),
    @SerialName("visible_si") val visibleSi: ConditionVisibilite? = null,
)
