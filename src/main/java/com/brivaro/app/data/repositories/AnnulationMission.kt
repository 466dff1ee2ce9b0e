package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The body of a mission's cancellation. */
@Serializable
data class AnnulerMissionDemande(@SerialName("raison_annulation") val raisonAnnulation: String? = null)

/** The reply to a cancellation: what was given back to the client. */
@Serializable
data class AnnulationMission(val rembourse: Long = 0)
