/*
 * Shipment statuses, serialized as lowercase snake_case strings through SerialName rather than the
 * constant names.
 */
package com.brivaro.app.domain.logistics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Cycle de vie de l'expédition. */
@Serializable
enum class StatutExpedition {
    /**
     * Renaming a constant leaves its encoded string unchanged.
     */
    @SerialName("en_attente") EN_ATTENTE,
    @SerialName("collecte") COLLECTE,
    @SerialName("en_transit") EN_TRANSIT,
    @SerialName("en_livraison") EN_LIVRAISON,
    @SerialName("livre") LIVRE,
    @SerialName("echoue") ECHOUE,
    @SerialName("retour") RETOUR,
    @SerialName("annule") ANNULE,
}
