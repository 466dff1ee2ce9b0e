/*
 * Holds one serializable row of QR scan history with a signed-free amount and its currency.
 */
package com.brivaro.app.domain.wallet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding reads the date from the JSON key date_scan; only id is required, and missing fields
 * take their defaults.
 */
@Serializable
data class LigneHistoriqueQr(
    val id: String,
    val action: String = "",
    @SerialName("date_scan") val date: String? = null,
    val type: String = "",
    val montant: Long? = null,
    val devise: String = "GNF",
    val direction: String = ""
)
