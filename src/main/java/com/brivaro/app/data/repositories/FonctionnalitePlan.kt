/*
 * Serializable pair of an inclusion flag and a label; both default, so an empty JSON object
 * decodes.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class FonctionnalitePlan(
    val inclus  : Boolean = false,
    val libelle : String  = ""
)
