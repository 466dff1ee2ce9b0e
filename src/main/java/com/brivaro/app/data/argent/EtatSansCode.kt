/*
 * Serializable record of two flags, limits and remaining counts.
 */
package com.brivaro.app.data.argent

import kotlinx.serialization.Serializable

/**
 * All fields have defaults, so missing keys decode as false, zero or null.
 */
@Serializable
data class EtatSansCode(
    val actif: Boolean = false,
    val ouvert: Boolean = false,
    val seuil: Long = 0,
    val cumulJourMax: Long = 0,
    val consecutifsMax: Int = 0,
    val cumulJourRestant: Long = 0,
    val consecutifsRestants: Int = 0,
    val activeLe: String? = null
)
