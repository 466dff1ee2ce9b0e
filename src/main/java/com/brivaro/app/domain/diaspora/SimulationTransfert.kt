package com.brivaro.app.domain.diaspora

import kotlinx.serialization.Serializable

/**
 * Simulation d'un transfert
 */
@Serializable
data class SimulationTransfert(
    val montantEnvoye: Long,
    val deviseEnvoi: String,
    val montantRecu: Long,
    val deviseReception: String,
    val tauxChange: Double,
    val frais: Long,
    val montantTotal: Long,
    val delaiEstimeHeures: Int,
    val expiresAt: String,
)
