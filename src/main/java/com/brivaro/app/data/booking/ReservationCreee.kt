/*
 * Holds one created reservation as a kotlinx.serialization record with no logic of its own.
 */
package com.brivaro.app.data.booking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding requires id, debut, fin and statut, and other absent fields take their defaults; three
 * fields read snake_case keys through SerialName.
 */
@Serializable
data class ReservationCreee(
    val id: String,
    val creneau: String? = null,
    val debut: String,
    val fin: String,
    val places: Int = 1,
    val mode: String = "presentiel",
    val statut: String,
    @SerialName("expire_le") val expireLe: String? = null,
    @SerialName("montant_gnf") val montantGnf: Long = 0,
    @SerialName("acompte_gnf") val acompteGnf: Long = 0,
)
