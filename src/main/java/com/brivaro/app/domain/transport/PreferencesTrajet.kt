package com.brivaro.app.domain.transport

import kotlinx.serialization.Serializable

/**
 * Préférences de confort du trajet.
 */
@Serializable
data class PreferencesTrajet(
    val climatisation: Boolean = false,
    val musique: Boolean = false,
    val fumeur: Boolean = false,
    val animaux: Boolean = false,
    val bagagesVolumineux: Boolean = false,
    val femmesSeulement: Boolean = false,
)
