/*
 * Serializable record of a corridor from a source to a destination country and currency, with an
 * exchange rate, percentage and fixed fees and a min–max amount range; @SerialName maps snake_case
 * keys to these properties.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys with defaults may be absent from input, but paysSource, deviseSource and tauxChange have no
 * default, so decoding fails without them.
 */
@Serializable
data class CorridorDiaspora(
    val id: String? = null,
    @SerialName("pays_source") val paysSource: String,
    @SerialName("pays_destination") val paysDestination: String = "GN",
    @SerialName("devise_source") val deviseSource: String,
    @SerialName("devise_destination") val deviseDestination: String = "GNF",
    @SerialName("taux_change") val tauxChange: Double,
    @SerialName("frais_pourcentage") val fraisPourcentage: Double = 1.0,
    @SerialName("frais_fixe") val fraisFixe: Long = 0L,
    @SerialName("montant_min") val montantMin: Long = 5_000L,
    @SerialName("montant_max") val montantMax: Long = 50_000_000L,
    @SerialName("taux_mis_a_jour_at") val tauxMisAJourAt: String? = null,
)
