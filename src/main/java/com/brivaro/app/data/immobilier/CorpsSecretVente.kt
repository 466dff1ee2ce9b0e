/*
 * Serializable body holding a single pin string, encoded under the key "pin".
 */
package com.brivaro.app.data.immobilier

import kotlinx.serialization.Serializable

@Serializable
data class CorpsSecretVente(
    val pin: String
)
