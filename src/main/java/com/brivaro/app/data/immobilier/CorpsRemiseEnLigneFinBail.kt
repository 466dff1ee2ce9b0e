package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Indique si le logement doit être remis en ligne en fin de bail.
 */
@Serializable
data class CorpsRemiseEnLigneFinBail(
    @SerialName("remise_en_ligne_fin_bail")
    val remiseEnLigneFinBail: Boolean
)
