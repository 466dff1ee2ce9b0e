/*
 * Holds the data of an activation request, serialized with two of its fields under snake_case
 * keys.
 */
package com.brivaro.app.data.finance

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only partInvestisseur has a default, so motif must still be passed, even as null.
 */
@Serializable
data class ActivationRequest(
    val type: String,
    val montant: Long,
    @SerialName("duree_mois") val dureeMois: Int,
    val motif: String?,
    val actif: ActifRequest,
    @SerialName("part_investisseur") val partInvestisseur: Int? = null,
)
