/*
 * Holds one serializable page of missions with its totals; any field missing from the input takes
 * the default shown.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class MissionsPage(
    val donnees: List<Mission> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    val parPage: Int = 20,
    val totalPages: Int = 1
)
