/*
 * Holds the serializable data of a telsatia (tontine): its state, stored as the server's lowercase
 * strings, and the group itself. The JSON key membresMax fills nombreMembresMax, and absent fields
 * fall back to a monthly frequency, a pending state, a zero cap and no members.
 */
package com.brivaro.app.domain.telsatia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** État d'une telsatia. */
@Serializable
enum class StatutTelsatia {
    @SerialName("en_attente") EN_ATTENTE,
    @SerialName("active") ACTIVE,
    @SerialName("terminee") TERMINEE,
}

/** Une telsatia (tontine) : sa cotisation, son cycle et ses membres. */
@Serializable
data class Telsatia(
    val id: String,
    val nom: String,
    val montantCotisation: Long,
    val frequence: FrequenceTelsatia = FrequenceTelsatia.MENSUEL,
    @SerialName("membresMax") val nombreMembresMax: Int = 0,
    val statut: StatutTelsatia = StatutTelsatia.EN_ATTENTE,
    val description: String? = null,
    val membres: List<MembreTelsatia> = emptyList(),
)
