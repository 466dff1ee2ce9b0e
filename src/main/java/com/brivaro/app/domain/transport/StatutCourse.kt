/*
 * Defines the five lifecycle states of a ride, each serialized under its snake_case name.
 */
package com.brivaro.app.domain.transport

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Cycle de vie d'une course. */
@Serializable
enum class StatutCourse {
    @SerialName("recherche") RECHERCHE,
    /**
     * ACCEPTEE and EN_COURS are the only states where vehiculeVisible returns true.
     */
    @SerialName("acceptee") ACCEPTEE,
    @SerialName("en_cours") EN_COURS,
    @SerialName("terminee") TERMINEE,
    @SerialName("annulee") ANNULEE,
}
