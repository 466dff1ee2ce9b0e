package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/** The candidature a provider's application created, under the name its call gives it. */
typealias CreateCandidatureRequest = CandidatureMission

/** The reply to an application (POST `/missions/offres/{id}/postuler`). */
@Serializable
data class CandidatureCreee(val candidature: CandidatureMission? = null)
