/*
 * Holds one product's restock prediction decoded from snake_case JSON keys; every field but the
 * product id has a default, so absent keys still decode.
 */
package com.brivaro.app.domain.abonnement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PredictionReappro(
    @SerialName("produit_id") val produitId: String,
    @SerialName("produit_nom") val produitNom: String = "",
    @SerialName("produit_image") val produitImage: String? = null,
    @SerialName("cycle_moyen_jours") val cycleMoyenJours: Int = 0,
    @SerialName("jours_depuis_dernier_achat") val joursDepuisDernierAchat: Int = 0,
    @SerialName("prochaine_achat_prevu") val prochaineAchatPrevu: String? = null,
    val urgence: String = "normal",
    val confiance: Int = 0,
    @SerialName("nombre_achats") val nombreAchats: Int = 0,
) {
    /**
     * Only the exact codes "urgent" and "bientot" get their own label; any other value, such as
     * the default "normal" or an unknown code, shows "Normal".
     */
    val libelleUrgence: String get() = when (urgence) {
        "urgent" -> "À racheter"
        "bientot" -> "Bientôt"
        else -> "Normal"
    }
}
