package com.brivaro.app.domain.swap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A cash offer on the swap market: its holder hands over notes for e-money, between two amounts, for a premium. */
@Serializable
data class OffreEspeces(
    override val id: String,
    @SerialName("montant_min") val montantMin: Double,
    @SerialName("montant_max") val montantMax: Double,
    @SerialName("prime_pct") val primePct: Double = 0.0,
    @SerialName("lieu_texte") val lieuTexte: String? = null,
) : MonOffreSwap

/** My offer on the market, under the name of the "Mes offres" screen's glue and its compiled button (a type Java sees). */
interface MonOffreSwap {
    val id: String
}
