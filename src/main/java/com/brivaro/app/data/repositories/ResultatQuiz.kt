/*
 * Holds a quiz result from the server. A reply that lacks resultats or xpGagne decodes with an
 * empty list and zero.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class ResultatQuiz(
    val resultId: String,
    val score: Int,
    val totalPoints: Int,
    val pourcentage: Int,
    val reussi: Boolean,
    val resultats: List<ResultatQuestionQuiz> = emptyList(),
    val xpGagne: Int = 0
)
