package com.brivaro.app.domain.wallet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * États d'une transaction, sérialisés sous leur nom en minuscules.
 */
@Serializable
enum class StatutTransaction {
    /**
     * The SerialName fixes each JSON value, so renaming a constant leaves the JSON unchanged.
     */
    @SerialName("en_attente") EN_ATTENTE,
    @SerialName("en_cours") EN_COURS,
    @SerialName("complete") COMPLETE,
    @SerialName("echoue") ECHOUE,
    @SerialName("annule") ANNULE,
    @SerialName("rembourse") REMBOURSE,
}
