package com.brivaro.app.data.marketplace

import kotlinx.serialization.Serializable

/**
 * Une étape de suivi : seul `statut` est obligatoire, les autres champs
 * sont optionnels.
 */
@Serializable
data class EtapeSuivi(
    val statut: String,
    val libelle: String? = null,
    val role: String? = null,
    val motif: String? = null,
    val horodatage: String? = null,
)
