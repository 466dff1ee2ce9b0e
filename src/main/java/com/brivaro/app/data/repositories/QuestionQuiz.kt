/*
 * Serializable quiz question where only id and texte are required, and the other fields take
 * defaults when absent.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class QuestionQuiz(
    val id: String,
    val texte: String,
    val type: String? = null,
    val options: List<String> = emptyList(),
    val points: Int = 1,
    val ordre: Int = 0,
)
