/*
 * Serializable integer note plus an optional comment, null when omitted.
 */
package com.brivaro.app.data.transport

import kotlinx.serialization.Serializable

@Serializable
data class NoteCourse(
    val note: Int,
    val commentaire: String? = null,
)
