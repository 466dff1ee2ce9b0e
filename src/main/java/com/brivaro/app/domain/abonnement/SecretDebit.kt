package com.brivaro.app.domain.abonnement

import kotlinx.serialization.Serializable

/** Secret requis pour un débit. */
@Serializable
data class SecretDebit(val pin: String)
