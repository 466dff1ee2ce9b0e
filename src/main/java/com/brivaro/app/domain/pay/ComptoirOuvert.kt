package com.brivaro.app.domain.pay

import kotlinx.serialization.Serializable

/**
 * A payment code as the server reads it: a merchant's counter ([type] "comptoir", whose amount the
 * payer types) or a sale opened at a counter ([type] "vente": [montant] in [devise] to [enseigne]),
 * paid once ([statut] "ouvert", then "payee").
 */
@Serializable
data class ComptoirOuvert(
    val code: String,
    val montant: Long = 0,
    val devise: String = "GNF",
    val enseigne: String? = null,
    val type: String = "vente",
    val statut: String = "ouvert",
)
