package com.brivaro.app.domain.marketplace

import kotlinx.serialization.Serializable

/** A product of the Marché's catalogue. */
@Serializable
data class Produit(
    val id: String,
    val nom: String,
    val prix: Long,
    val categorie: String? = null,
    val photos: List<String> = emptyList(),
    /** Units left, and the shop that sells it (its page: `BoutiqueRoute`). */
    val stock: Int = 0,
    val boutiqueId: String = "",
    /** The variants a buyer picks from (a size, a colour…). */
    val variantes: List<VarianteProduit> = emptyList(),
)
