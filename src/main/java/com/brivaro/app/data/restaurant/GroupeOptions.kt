/*
 * Serializable option group; a missing choix field deserializes as an empty list instead of
 * failing.
 */
package com.brivaro.app.data.restaurant

import kotlinx.serialization.Serializable

@Serializable
data class GroupeOptions(
    val id: String, val libelle: String, val obligatoire: Boolean,
    val choixMin: Int, val choixMax: Int,
    val choix: List<ChoixOption> = emptyList(),
)
