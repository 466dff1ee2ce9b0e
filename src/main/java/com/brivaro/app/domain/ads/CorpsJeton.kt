/*
 * Serializable single-field payload holding a jeton string for kotlinx.serialization encoding.
 */
package com.brivaro.app.domain.ads

import kotlinx.serialization.Serializable

@Serializable
data class CorpsJeton(val jeton: String)
