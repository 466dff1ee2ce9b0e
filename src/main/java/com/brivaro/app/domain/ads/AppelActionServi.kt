/*
 * Serializable code-and-label pair; both fields have defaults, so decoded input may omit either
 * key.
 */
package com.brivaro.app.domain.ads

import kotlinx.serialization.Serializable

@Serializable
data class AppelActionServi(val code: String = "", val libelle: String = "")
