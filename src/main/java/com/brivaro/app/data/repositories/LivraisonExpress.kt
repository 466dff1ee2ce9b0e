package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/**
 * Only id, statut and createdAt are required; missing fields take these defaults.
 */
@Serializable
data class LivraisonExpress(
    val id: String,
    val statut: String,
    val adresseEnlevement: String? = null,
    val adresseLivraison: String? = null,
    val montant: Long = 0,
    val devise: String = "GNF",
    val livreurId: String? = null,
    val createdAt: String,
    /** The withdrawal code the sender hands on for the parcel (glue `app.form.ClickAction` 26 copies it). */
    val codeConfirmation: String = "",
) {
    /** The delivery's number, as its follow-up bar shows it. */
    fun getNumero(): String = id
}
