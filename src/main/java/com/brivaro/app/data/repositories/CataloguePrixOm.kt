/*
 * Holds one price record decoded by kotlinx.serialization from snake_case JSON keys.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs zone and deviseSource; other missing keys take their defaults: tauxChange 1.0,
 * the rest zero.
 */
@Serializable
data class CataloguePrixOm(
    val zone: String,
    @SerialName("devise_source") val deviseSource: String,
    @SerialName("prix_affiche") val prixAffiche: Double = 0.0,
    @SerialName("prix_reel_gnf") val prixReelGnf: Long = 0,
    @SerialName("frais_brivaro_fixe") val fraisBrivaroFixe: Long = 0,
    @SerialName("frais_brivaro_pct") val fraisBrivaroPct: Double = 0.0,
    @SerialName("spread_pct") val spreadPct: Double = 0.0,
    @SerialName("taux_change") val tauxChange: Double = 1.0,
)
