package com.brivaro.app.domain.telsatia

import kotlinx.serialization.Serializable

/**
 * Membre d'une telsatia.
 */
@Serializable
data class MembreTelsatia(
    val userId: String,
    val nom: String? = null,
    val prenom: String? = null,
    val telephone: String? = null,

    @kotlinx.serialization.SerialName("avatar")
    val photo: String? = null,

    @kotlinx.serialization.SerialName("position")
    val ordre: Int = 0,

    val cotisationsPayees: Int = 0,
    val cotisationsManquees: Int = 0,

    @kotlinx.serialization.SerialName("aRecuDistribution")
    val aRecuFonds: Boolean = false,

    val montantRecu: Long = 0L,
    val role: String = "membre",
    val rejointAt: String? = null,
)
