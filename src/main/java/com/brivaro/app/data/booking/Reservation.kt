package com.brivaro.app.data.booking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Une réservation.
@Serializable
data class Reservation(
    val id: String,
    val debut: String,
    val fin: String,
    val statut: String,
    val places: Int = 1,
    val mode: String = "presentiel",
    @SerialName("montant_gnf") val montantGnf: Long = 0,
    @SerialName("acompte_gnf") val acompteGnf: Long = 0,
    val prestation: String,
    val ressource: String,
    // Code-adresse, facultatif
    @SerialName("code_adresse") val codeAdresse: String? = null,
)
