package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The landlord's reminders for a lease's overdue rent: how many were sent. */
@Serializable
data class RelanceResultat(@SerialName("relances_envoyees") val relancesEnvoyees: Int = 0)
