/*
 * Tags each chat message with what it carries, from text and media to payments, services, location
 * and system notices. Each constant is serialized under its SerialName string, so renaming a
 * constant leaves the JSON unchanged, while changing a SerialName breaks existing data.
 */
package com.brivaro.app.domain.messaging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Types des bulles de chat. */
@Serializable
enum class TypeMessage {
    /**
     * With default Json settings, a string that matches no SerialName listed here fails to decode.
     */
    @SerialName("texte") TEXTE,
    @SerialName("image") IMAGE,
    @SerialName("video") VIDEO,
    @SerialName("audio") AUDIO,
    @SerialName("fichier") FICHIER,
    @SerialName("paiement") PAIEMENT,
    @SerialName("mission") MISSION,
    @SerialName("telsatia") TELSATIA,
    @SerialName("evenement") EVENEMENT,
    @SerialName("formation") FORMATION,
    /**
     * Multi-word constants use snake_case wire names, so WALLET_ACTION is sent as wallet_action.
     */
    @SerialName("wallet_action") WALLET_ACTION,
    @SerialName("facture_service") FACTURE_SERVICE,
    @SerialName("reservation_bus") RESERVATION_BUS,
    @SerialName("micro_credit") MICRO_CREDIT,
    @SerialName("epargne") EPARGNE,
    @SerialName("micro_assurance") MICRO_ASSURANCE,
    @SerialName("diaspora_transfert") DIASPORA_TRANSFERT,
    @SerialName("fidelite") FIDELITE,
    @SerialName("qr_paiement") QR_PAIEMENT,
    @SerialName("food_delivery") FOOD_DELIVERY,
    @SerialName("immobilier") IMMOBILIER,
    @SerialName("agriculture") AGRICULTURE,
    @SerialName("emploi") EMPLOI,
    @SerialName("telemedecine") TELEMEDECINE,
    @SerialName("energie_solaire") ENERGIE_SOLAIRE,
    @SerialName("sos") SOS,
    @SerialName("localisation") LOCALISATION,
    @SerialName("systeme") SYSTEME,
}
