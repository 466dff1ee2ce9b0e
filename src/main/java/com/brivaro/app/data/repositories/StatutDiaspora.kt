/*
 * Serializable pair of OuvertureDiaspora states, envoi and retrait, each defaulting to a new
 * instance when missing.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

@Serializable
data class StatutDiaspora(
    val envoi: OuvertureDiaspora = OuvertureDiaspora(),
    val retrait: OuvertureDiaspora = OuvertureDiaspora(),
)
