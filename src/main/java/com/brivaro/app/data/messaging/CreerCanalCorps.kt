/*
 * Serializable body with a required type and membres list; nom may be omitted and then decodes as
 * null.
 */
package com.brivaro.app.data.messaging

import kotlinx.serialization.Serializable

@Serializable
data class CreerCanalCorps(
    val type: String,
    val membres: List<String>,
    val nom: String? = null,
)
