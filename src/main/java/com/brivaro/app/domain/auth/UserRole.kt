/*
 * Closed set of user roles, each tied to a lowercase wire name for kotlinx.serialization.
 */
package com.brivaro.app.domain.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class UserRole {
    /**
     * Values are matched by SerialName, not constant name, so an unlisted string fails decoding.
     */
    @SerialName("client")       CLIENT,
    @SerialName("admin")        ADMIN,
    @SerialName("vendeur")      VENDEUR,
    @SerialName("chauffeur")    CHAUFFEUR,
    @SerialName("livreur")      LIVREUR,
    @SerialName("prestataire")  PRESTATAIRE,
    @SerialName("organisateur") ORGANISATEUR,
    @SerialName("agent")        AGENT,
    @SerialName("medecin")      MEDECIN,
    @SerialName("pharmacien")   PHARMACIEN,
}
