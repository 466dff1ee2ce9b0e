package com.brivaro.app.domain.express

import kotlinx.serialization.Serializable

/**
 * Un type de livraison express et sa disponibilité.
 * Champs à valeurs par défaut : un `OptionLivraisonExpress(type = "xxx")` reste valide.
 */
@Serializable
data class OptionLivraisonExpress(
    val type: String,
    val prix: Double = 0.0,
    val delaiAnnonce: String = "",
    val disponible: Boolean = false,
    val raison: String? = null,
)
