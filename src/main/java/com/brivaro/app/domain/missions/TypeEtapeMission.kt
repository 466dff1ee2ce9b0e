/*
 * Lists the kinds of mission step; each is serialized as its @SerialName string, so renaming a
 * constant leaves stored data readable.
 */
package com.brivaro.app.domain.missions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TypeEtapeMission {
    @SerialName("action") ACTION,
    @SerialName("validation") VALIDATION,
    @SerialName("paiement") PAIEMENT,
    @SerialName("livrable") LIVRABLE,
    @SerialName("signe") SIGNE,
    @SerialName("photo") PHOTO,
    @SerialName("geolocalisation") GEOLOCALISATION,
    ;
}
