/*
 * Serializable record of two required strings, cle and libelle, neither with a default.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class SpecialiteSante(val cle: String, val libelle: String)
