package com.brivaro.app.data.immobilier

import kotlinx.serialization.Serializable

/** A rental application as the listing's owner receives it: the same record as the candidate's [CandidatureLocation]. */
typealias CandidatureRecue = CandidatureLocation

/** `PATCH /immobilier/candidatures/{id}/statut`: the owner's decision. */
@Serializable
data class CorpsDecisionCandidature(val statut: String)

/** The lease draft an accepted application opens (no member is read by the app). */
@Serializable
class RedactionBail
