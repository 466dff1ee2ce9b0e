package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/** One skill of a provider's profile. */
@Serializable
data class CompetencePrestataire(val nom: String)
