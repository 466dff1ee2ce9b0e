/*
 * Serializable group of nullable fields, each defaulting to null, so decoding accepts input
 * carrying any subset of them.
 */
package com.brivaro.app.domain.ads

import kotlinx.serialization.Serializable

@Serializable
data class ContexteDiffusion(
    val centre: PointVue? = null,
    val divisionId: String? = null,
    val categorie: String? = null,
    val requete: String? = null,
    val exclureBoutiqueId: String? = null,
    val organiquesAffiches: Int? = null
)
