/*
 * Wraps a single Signalement object as a serializable response body.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/**
 * With no SerialName, the JSON key is exactly "signalement".
 */
@Serializable
data class SignalementReponse(val signalement: Signalement)
