package com.brivaro.app.data.marketplace

import kotlinx.serialization.Serializable

/** Corps de requête portant la nouvelle quantité. */
@Serializable
data class ModifierQuantiteRequest(
    val quantite: Int,
)
