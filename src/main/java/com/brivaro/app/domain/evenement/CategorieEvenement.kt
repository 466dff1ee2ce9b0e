/*
 * Fixed set of event categories, serialized under the lowercase names below.
 */
package com.brivaro.app.domain.evenement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CategorieEvenement {
    /**
     * JSON carries these strings, not the constant names, so editing one changes the wire format.
     */
    @SerialName("concert") CONCERT,
    @SerialName("conference") CONFERENCE,
    @SerialName("festival") FESTIVAL,
    @SerialName("sport") SPORT,
    @SerialName("formation") FORMATION,
    @SerialName("culturel") CULTUREL,
    @SerialName("religieux") RELIGIEUX,
    @SerialName("politique") POLITIQUE,
    @SerialName("networking") NETWORKING,
    @SerialName("autre") AUTRE,
}
