package com.brivaro.app.data.achatgroupe

import kotlinx.serialization.Serializable

/** Corps de la requête de participation à une campagne. */
@Serializable
internal data class CorpsParticipation(val pin: String)
