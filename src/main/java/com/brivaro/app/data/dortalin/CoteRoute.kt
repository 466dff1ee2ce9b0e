/*
 * Serializable pair of Ints, de and a, which default to 1 and 2 when omitted.
 */
package com.brivaro.app.data.dortalin

import kotlinx.serialization.Serializable

@Serializable
data class CoteRoute(
    val de: Int = 1,
    val a: Int = 2
)
