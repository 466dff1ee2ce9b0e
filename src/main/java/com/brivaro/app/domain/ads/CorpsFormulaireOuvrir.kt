/*
 * Serializable payload whose only field is a jeton string, for kotlinx.serialization.
 */
package com.brivaro.app.domain.ads

import kotlinx.serialization.Serializable

@Serializable
data class CorpsFormulaireOuvrir(val jeton: String)
