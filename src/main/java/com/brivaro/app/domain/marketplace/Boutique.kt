package com.brivaro.app.domain.marketplace

import kotlinx.serialization.Serializable

/** Une boutique du Marché. */
@Serializable
data class Boutique(
    val id: String,
    val nom: String,
)
