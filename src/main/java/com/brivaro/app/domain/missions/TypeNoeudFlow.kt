/*
 * Lists the kinds of node a mission flow can contain, each serialized under its @SerialName string
 * rather than the constant name.
 */
package com.brivaro.app.domain.missions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TypeNoeudFlow {
    @SerialName("debut") DEBUT,
    @SerialName("etape") ETAPE,
    @SerialName("condition") CONDITION,
    @SerialName("action") ACTION,
    @SerialName("fin") FIN,
    @SerialName("attente") ATTENTE,
    @SerialName("notification") NOTIFICATION,
    ;
}
