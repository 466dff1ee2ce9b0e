package com.brivaro.app.data.immobilier

import kotlinx.serialization.Serializable

/** Bien proche de celui affiché (même type, même région). */
@Serializable
data class BienSimilaire(
    val id: String = "",
    val titre: String = "",
    val prix: Long = 0,
    val devise: String = "GNF",
    val ville: String? = null,
    val photo: String? = null,
)
