/*
 * Carries one simulated transfer: source and destination operators, amount, fee breakdown, net
 * amount and both pool-availability flags.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/**
 * Only operators and amount are required; absent fields decode as zero or false.
 */
@Serializable
data class BridgeSimulationOm(
    val operateurSource: String,
    val operateurDest: String,
    val montant: Long,
    val fraisDebit: Long = 0,
    val fraisCredit: Long = 0,
    val fraisBrivaro: Long = 0,
    val fraisTotal: Long = 0,
    val montantNetDestinataire: Long = 0,
    val poolSourceDisponible: Boolean = false,
    val poolDestDisponible: Boolean = false,
)
