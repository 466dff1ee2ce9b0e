/*
 * Serializable code-and-label pair; neither field has a default, so decoding fails unless both
 * keys are present.
 */
package com.brivaro.app.domain.ads

import kotlinx.serialization.Serializable

@Serializable
data class CentreInteret(val code: String, val libelle: String)
