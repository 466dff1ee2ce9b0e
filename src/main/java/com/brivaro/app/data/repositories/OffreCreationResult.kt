package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/** The reply to a published offer. */
@Serializable
data class OffreCreationResult(val offre: OffreMission)
