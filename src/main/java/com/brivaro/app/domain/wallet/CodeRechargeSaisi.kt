package com.brivaro.app.domain.wallet

import kotlinx.serialization.Serializable

/**
 * Code de recharge saisi par l'utilisateur.
 */
@Serializable
data class CodeRechargeSaisi(
    val code: String,
)
