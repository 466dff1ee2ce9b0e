package com.brivaro.app.domain.messaging

import kotlinx.serialization.Serializable

/** Planification d'un message (envoi différé). */
@Serializable
data class PlanifieInfo(
    val envoyerAt: String,
    val envoye: Boolean = false,
)
