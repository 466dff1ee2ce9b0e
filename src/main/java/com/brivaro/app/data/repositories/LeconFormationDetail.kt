/*
 * Lesson details where only id and titre are required; missing type or duree_min decode to null,
 * and both flags default to false.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LeconFormationDetail(
    val id: String,
    val titre: String,
    val type: String? = null,
    @SerialName("duree_min") val dureeMin: Int? = null,
    @SerialName("est_verrouillee") val estVerrouillee: Boolean = false,
    @SerialName("est_complete") val estComplete: Boolean = false,
)
