/*
 * Serializable project record whose fields all have defaults, so absent keys still decode.
 */
package com.brivaro.app.data.dortalin

import kotlinx.serialization.Serializable

/**
 * Missing text fields decode to empty strings, and a missing tranche decodes to null.
 */
@Serializable
data class PlanEnsembleDuProjet(val id: String = "", val reference: String = "", val nom: String = "", val tranche: Int? = null)
