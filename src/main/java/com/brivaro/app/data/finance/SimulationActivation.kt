package com.brivaro.app.data.finance

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Résultat d'une simulation d'activation.
 *
 * @property type                Type du produit.
 * @property montantActif        Montant actif.
 * @property margeFixe           Marge fixe.
 * @property montantTotal        Montant total.
 * @property nombreContributions Nombre de contributions.
 * @property montantContribution Montant par contribution.
 * @property dureeMois           Durée en mois.
 * @property descriptionType     Description du type.
 * @property compliant           Marqueur de conformité (true par défaut).
 */
@Serializable
data class SimulationActivation(
    val type: String = "murabaha",
    @SerialName("montant_actif")
    val montantActif: Long = 0L,
    @SerialName("marge_fixe")
    val margeFixe: Long = 0L,
    @SerialName("montant_total")
    val montantTotal: Long = 0L,
    @SerialName("nombre_contributions")
    val nombreContributions: Int = 0,
    @SerialName("montant_contribution")
    val montantContribution: Long = 0L,
    @SerialName("duree_mois")
    val dureeMois: Int = 0,
    @SerialName("description_type")
    val descriptionType: String = "",
    val compliant: Boolean = true
)
