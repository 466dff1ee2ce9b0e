package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * modèle Quiz pour les détails
 */
@Serializable
data class QuizDetail(
    val id: String,
    val titre: String,
    val description: String? = null,
    @SerialName("formation_id") val formationId: String? = null,
    @SerialName("nombre_questions") val nombreQuestions: Int = 0,
    @SerialName("duree_min") val dureeMin: Int? = null,
    @SerialName("note_minimum") val noteMinimum: Int = 0,
    val questions: List<QuestionQuiz> = emptyList()
)
