/*
 * Holds the inputs for a property return calculation as a serializable value with snake_case JSON
 * keys; only purchase price and monthly rent must be given.
 */
package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When a key is missing from decoded JSON, its default applies: 0.05 vacancy, 0.03 yearly
 * appreciation, 10 years, and zero charges and property tax.
 */
@Serializable
data class CorpsSimulationRoi(
    @SerialName("prix_achat") val prixAchat: Long,
    @SerialName("loyer_mensuel") val loyerMensuel: Long,
    @SerialName("charges_mensuelles") val chargesMensuelles: Long = 0,
    @SerialName("taxe_fonciere_annuelle") val taxeFonciereAnnuelle: Long = 0,
    @SerialName("taux_vacance") val tauxVacance: Double = 0.05,
    @SerialName("appreciation_annuelle") val appreciationAnnuelle: Double = 0.03,
    @SerialName("duree_annees") val dureeAnnees: Int = 10,
)
