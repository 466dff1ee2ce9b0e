/*
 * Lists the states a mission can be in; kotlinx.serialization reads and writes each one as its
 * lowercase @SerialName string, not as the constant name.
 */
package com.brivaro.app.domain.missions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class StatutMission {
    @SerialName("brouillon") BROUILLON,
    @SerialName("publiee") PUBLIEE,
    @SerialName("assignee") ASSIGNEE,
    @SerialName("en_cours") EN_COURS,
    @SerialName("en_validation") EN_VALIDATION,
    @SerialName("terminee") TERMINEE,
    @SerialName("annulee") ANNULEE,
    @SerialName("expiree") EXPIREE,
    ;
}
