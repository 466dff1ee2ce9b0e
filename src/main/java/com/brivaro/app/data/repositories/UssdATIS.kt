/*
 * A serializable result where succes is required, while reponse and code may be absent or null.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class UssdATIS(
    val succes: Boolean,
    val reponse: String? = null,
    val code: String? = null,
)
