package com.brivaro.app.domain.auth

import kotlinx.serialization.Serializable

/** A sign-in challenge for this phone's key: the key's [did] and the text to sign. */
@Serializable
data class DefiCle(
    val did: String,
    val challenge: String,
)
