/*
 * Serializable summary of a quiz, mapping snake_case JSON keys to Kotlin properties.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QuizResume(
    val id: String,
    val titre: String,
    val description: String? = null,
    @SerialName("formation_id") val formationId: String? = null,
    @SerialName("nombre_questions") val nombreQuestions: Int = 0,
    @SerialName("duree_min") val dureeMin: Int? = null,
    @SerialName("note_minimum") val noteMinimum: Int = 0,
    @SerialName("formation_titre") val formationTitre: String? = null
)
