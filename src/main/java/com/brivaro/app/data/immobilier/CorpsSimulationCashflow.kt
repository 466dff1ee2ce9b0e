/*
 * Holds cash-flow simulation inputs as an immutable value that kotlinx.serialization maps to
 * snake_case JSON keys.
 */
package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the purchase price and monthly rent are required; the other amounts default to zero, the
 * vacancy rate to 0.05 and the duration to 10 years.
 */
@Serializable
data class CorpsSimulationCashflow(
    @SerialName("prix_achat") val prixAchat: Long,
    @SerialName("loyer_mensuel") val loyerMensuel: Long,
    @SerialName("charges_mensuelles") val chargesMensuelles: Long = 0,
    @SerialName("credit_mensuel") val creditMensuel: Long = 0,
    @SerialName("taxe_fonciere_annuelle") val taxeFonciereAnnuelle: Long = 0,
    @SerialName("taux_vacance") val tauxVacance: Double = 0.05,
    @SerialName("duree_annees") val dureeAnnees: Int = 10,
)
