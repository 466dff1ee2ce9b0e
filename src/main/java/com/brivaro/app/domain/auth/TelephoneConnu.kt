/*
 * Serializable payload holding one exists flag as a single-field object.
 */
package com.brivaro.app.domain.auth

import kotlinx.serialization.Serializable

@Serializable
data class TelephoneConnu(val exists: Boolean)
