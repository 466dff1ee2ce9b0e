/*
 * Describes one map item as serializable data: coordinates with a precision label, display text,
 * optional price and place details, a target and an optional map ad.
 */
package com.brivaro.app.data.cartemodule

import com.brivaro.app.domain.ads.AnnonceDeCarte
import kotlinx.serialization.Serializable

/**
 * When decoded, fields with defaults may be absent, while id, coordinates, precision, titre, genre
 * and cible are required.
 */
@Serializable
data class ObjetCarteModule(
    val id: String,
    val latitude: Double,
    val longitude: Double,
    val precision: String,
    val titre: String,
    val sousTitre: String? = null,
    val prix: Double? = null,
    val prixUnite: String? = null,
    val devise: String = "GNF",
    val gratuit: Boolean = false,
    val photo: String? = null,
    val genre: String,
    val quartier: String? = null,
    val ville: String? = null,
    val debut: String? = null,
    val fin: String? = null,
    val cible: CibleCarte,
    val action: String? = null,
    // Pour les annonces de carte.
    val annonce: AnnonceDeCarte? = null
) {
    /**
     * True only when precision equals "exacte" exactly; other casing or values count as inexact.
     */
    val estExacte: Boolean get() = precision == "exacte"
}
