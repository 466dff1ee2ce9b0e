/*
 * Lists the categories a mission can belong to, each encoded as the lowercase string given in
 * @SerialName.
 */
package com.brivaro.app.domain.missions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With default settings, decoding a string that matches none of these names throws instead of
 * picking a constant.
 */
@Serializable
enum class TypeMission {
    @SerialName("terrain") TERRAIN,
    @SerialName("digitale") DIGITALE,
    @SerialName("livraison") LIVRAISON,
    @SerialName("collecte") COLLECTE,
    @SerialName("audit") AUDIT,
    @SerialName("formation") FORMATION,
    @SerialName("prospection") PROSPECTION,
    @SerialName("support") SUPPORT,
    @SerialName("developpement") DEVELOPPEMENT,
    @SerialName("marketing") MARKETING,
    ;
}
