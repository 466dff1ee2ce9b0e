/*
 * Decodes a JSON object whose contact key holds one ContactUrgence.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class ContactUrgenceReponse(
    val contact: ContactUrgence
)
