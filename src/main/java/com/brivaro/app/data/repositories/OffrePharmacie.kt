/*
 * Holds one pharmacy's offer as decoded from JSON, with snake_case keys mapped to Kotlin
 * properties through SerialName; distance and timestamps stay raw strings, unparsed.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id, statut and pharmacieNom lack defaults, so decoding fails with a missing-field error
 * when any of them is absent; every other key may be omitted and falls back to zero, false or
 * null.
 */
@Serializable
data class OffrePharmacie(
    val id: String,
    val statut: String,

    @SerialName("lignes_disponibles")
    val lignesDisponibles: Int = 0,
    @SerialName("lignes_totales")
    val lignesTotales: Int = 0,
    @SerialName("total_gnf")
    val totalGnf: Long? = null,
    @SerialName("delai_preparation_min")
    val delaiPreparationMin: Int? = null,

    @SerialName("distance_km")
    val distanceKm: String? = null,
    @SerialName("stock_maj_le")
    val stockMajLe: String? = null,
    @SerialName("pharmacie_nom")
    val pharmacieNom: String,
    val commune: String? = null,
    val quartier: String? = null,
    @SerialName("de_garde")
    val deGarde: Boolean = false,
    val couverture: String? = null,
    @SerialName("pharmacie_adresse")
    val pharmacieAdresse: String? = null,
    @SerialName("pharmacie_telephone")
    val pharmacieTelephone: String? = null,
    @SerialName("reservation_expire_le")
    val reservationExpireLe: String? = null,
)
