/*
 * Serializable result with one flag; a missing interesse key decodes as false.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class InteretResultat(
    val interesse: Boolean = false,
)
