package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/** The reply to a step's release: the amount paid to the provider. */
@Serializable
data class LiberationTranche(val montant: Long = 0)

/** The reply to a step funded in escrow: the amount blocked. */
@Serializable
data class ProvisionTranche(val montant: Long = 0)
