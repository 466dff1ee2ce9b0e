/*
 * Serializable wrapper holding a single required ComptePosHorsLigne under the key compte.
 */
package com.brivaro.app.data.argent

import kotlinx.serialization.Serializable

@Serializable
data class MoiPosHorsLigne(
    val compte: ComptePosHorsLigne
)
