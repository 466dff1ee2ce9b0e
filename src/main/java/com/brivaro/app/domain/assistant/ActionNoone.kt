package com.brivaro.app.domain.assistant

import kotlinx.serialization.Serializable

/** Un appel d'outil de Noone (une consultation ou une action proposée) et son issue. */
@Serializable
data class ActionNoone(val etat: EtatActionNoone)
