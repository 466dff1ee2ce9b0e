/*
 * Lists the notification categories an AppNotification can carry, each serialized as a lowercase
 * name.
 */
package com.brivaro.app.domain.notification

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TypeNotification {
    /**
     * Encoded data uses these serial names rather than constant names, so by default decoding an
     * unlisted name fails.
     */
    @SerialName("info") INFO,
    @SerialName("succes") SUCCES,
    @SerialName("avertissement") AVERTISSEMENT,
    @SerialName("erreur") ERREUR,
    @SerialName("paiement") PAIEMENT,
    @SerialName("message") MESSAGE,
    @SerialName("commande") COMMANDE,
    @SerialName("livraison") LIVRAISON,
    @SerialName("course") COURSE,
    @SerialName("securite") SECURITE,
    @SerialName("promotion") PROMOTION,
    @SerialName("systeme") SYSTEME,
    @SerialName("mission") MISSION,
}
