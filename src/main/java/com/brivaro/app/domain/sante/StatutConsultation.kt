/*
 * Consultation status values, each serialized as the lowercase string in its SerialName rather
 * than its constant name.
 */
package com.brivaro.app.domain.sante

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class StatutConsultation {
    @SerialName("planifiee") PLANIFIEE,
    @SerialName("en_cours") EN_COURS,
    @SerialName("terminee") TERMINEE,
    @SerialName("annulee") ANNULEE,
    @SerialName("manquee") MANQUEE
}
