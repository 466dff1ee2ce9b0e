package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/**
 * Résultat d'un envoi USSD.
 */
@Serializable
data class UssdResult(
    val succes: Boolean,
    val reponse: String? = null,
    val code: String? = null,
)
