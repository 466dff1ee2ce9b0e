/*
 * Lists the states an application can take; kotlinx.serialization reads and writes each one by its
 * snake_case @SerialName, not its constant name.
 */
package com.brivaro.app.domain.emploi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class StatutCandidature {
    @SerialName("envoyee") ENVOYEE,
    @SerialName("vue") VUE,
    @SerialName("en_etude") EN_ETUDE,
    @SerialName("entretien_planifie") ENTRETIEN_PLANIFIE,
    @SerialName("acceptee") ACCEPTEE,
    @SerialName("refusee") REFUSEE,
    @SerialName("annulee") ANNULEE
}
