/*
 * Lists order statuses; SerialName sets the written form, while JsonNames adds extra names
 * accepted only when decoding.
 */
package com.brivaro.app.domain.marketplace

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
enum class StatutCommande {
    @SerialName("panier")              PANIER,
    /**
     * For example, "en_attente" and "en_attente_paiement" both decode to EN_ATTENTE_PAIEMENT, yet
     * encoding writes "en_attente_paiement".
     */
    @JsonNames("en_attente")
    @SerialName("en_attente_paiement") EN_ATTENTE_PAIEMENT,
    @JsonNames("confirmee")
    @SerialName("payee")               PAYEE,
    /**
     * "preparation" and "prete" both fold into EN_PREPARATION, so which one was received is lost
     * after decoding.
     */
    @JsonNames("preparation", "prete")
    @SerialName("en_preparation")      EN_PREPARATION,
    @JsonNames("expediee", "en_livraison")
    @SerialName("expedition")          EXPEDITION,
    @SerialName("livree")              LIVREE,
    @SerialName("annulee")             ANNULEE,
    @SerialName("remboursee")          REMBOURSEE,
    @SerialName("litige")              LITIGE,
}
