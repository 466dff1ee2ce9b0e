package com.brivaro.app.data.marketplace

import kotlinx.serialization.Serializable

/** Suivi d'une commande : ses étapes, et s'il s'agit d'un retrait en boutique ([aEmporter]). */
@Serializable
data class SuiviCommande(
    val id: String,
    val aEmporter: Boolean = false,
    val etapes: List<EtapeSuivi> = emptyList(),
)
