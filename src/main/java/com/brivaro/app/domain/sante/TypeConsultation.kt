/*
 * Consultation modes serialized as their SerialName strings; decoding any other string throws a
 * serialization exception.
 */
package com.brivaro.app.domain.sante

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TypeConsultation {
    @SerialName("presentiel") PRESENTIEL,
    @SerialName("video") VIDEO,
    @SerialName("chat") CHAT,
    @SerialName("telephone") TELEPHONE,
    @SerialName("urgence") URGENCE
}
