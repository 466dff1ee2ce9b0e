package com.brivaro.app.data.immobilier

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Each part may be missing from the JSON and then decodes as null.
 */
@Serializable
data class DecisionCandidature(
    val candidature: CandidatureRecue? = null,
    /** Le bail (JSON opaque). */
    val bail: JsonElement? = null,
    /** La rédaction du bail, si présente. */
    val redaction: RedactionBail? = null,
)
