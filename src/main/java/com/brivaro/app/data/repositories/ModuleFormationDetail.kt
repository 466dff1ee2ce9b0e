/*
 * Serializable module with its lecons list; only id and titre are required, and the JSON key
 * duree_min fills dureeMin.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ModuleFormationDetail(
    val id: String,
    val titre: String,
    val ordre: Int = 0,
    @SerialName("duree_min") val dureeMin: Int? = null,
    val lecons: List<LeconFormationDetail> = emptyList()
)
