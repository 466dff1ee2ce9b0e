package com.brivaro.app.data.repositories

import kotlinx.serialization.Serializable

/** An event a user asks to publish (POST /api/v1/evenements); the amount is the estimate typed in. */
@Serializable
data class CreerEvenementDemande(
    val titre: String,
    val description: String? = null,
    val montantEstimeGourdes: String = "",
    val dateSouhaitee: String? = null,
    val adresseEvenement: String = "",
    val contactEvenement: String = "",
    val categorieEvenement: List<String> = emptyList(),
)
