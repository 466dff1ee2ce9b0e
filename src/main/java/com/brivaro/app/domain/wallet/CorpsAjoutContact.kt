package com.brivaro.app.domain.wallet

import kotlinx.serialization.Serializable

/** Corps de création de contact. */
@Serializable
data class CorpsAjoutContact(
    val telephone: String? = null,
    val mid: String? = null,
    val libelle: String? = null,
)
