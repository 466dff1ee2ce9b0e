/*
 * Wallet record decoded from JSON where id, type and devise must be present and the other fields
 * default when absent.
 */
package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WalletInfoOm(
    val id: String,
    val type: String,
    val devise: String,
    @SerialName("devise_reference") val deviseReference: String = "",
    val solde: Double = 0.0,
    val label: String = "",
)
