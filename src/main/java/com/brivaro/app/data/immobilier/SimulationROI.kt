/*
 * Holds the inputs and results of a property ROI simulation, mapping each field to a snake_case
 * key for kotlinx.serialization; it computes nothing, so derived values such as net income or
 * total ROI are whatever the creator passes in.
 */
package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload that lacks a key still decodes, with 0.0 for that
 * field, or 10 for duree_annees.
 */
@Serializable
data class SimulationROI(
    @SerialName("prix_achat") val prixAchat: Double = 0.0,
    @SerialName("loyer_mensuel") val loyerMensuel: Double = 0.0,
    @SerialName("duree_annees") val dureeAnnees: Int = 10,
    @SerialName("revenu_brut_annuel") val revenuBrutAnnuel: Double = 0.0,
    @SerialName("charges_annuelles") val chargesAnnuelles: Double = 0.0,
    @SerialName("revenu_net_annuel") val revenuNetAnnuel: Double = 0.0,
    @SerialName("rendement_brut") val rendementBrut: Double = 0.0,
    @SerialName("rendement_net") val rendementNet: Double = 0.0,
    @SerialName("valeur_future") val valeurFuture: Double = 0.0,
    @SerialName("plus_value") val plusValue: Double = 0.0,
    @SerialName("roi_total") val roiTotal: Double = 0.0
)
