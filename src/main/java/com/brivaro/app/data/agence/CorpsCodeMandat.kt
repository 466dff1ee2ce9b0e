package com.brivaro.app.data.agence

import kotlinx.serialization.Serializable

/** Corps de la requête d'acceptation d'un mandat. */
@Serializable
internal data class CorpsCodeMandat(val pin: String)
