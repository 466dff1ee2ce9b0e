/*
 * Serializable map position holding a count, divisible flag, optional lowest price with currency,
 * and its objects.
 */
package com.brivaro.app.data.cartemodule

import kotlinx.serialization.Serializable

/**
 * Absent prixMin, devise and objets decode as null or empty.
 */
@Serializable
data class RegroupementCarte(
    val id: String,
    val latitude: Double,
    val longitude: Double,
    val nombre: Int,
    val prixMin: Double? = null,
    val devise: String? = null,
    val divisible: Boolean,
    val objets: List<ObjetCarteModule> = emptyList(),
)
