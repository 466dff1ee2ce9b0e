package com.brivaro.app.data.repositories

import com.brivaro.app.domain.evenement.TypeBillet
import kotlinx.serialization.Serializable

/** An event a user asks to publish (POST /api/v1/evenements); the amount is the estimate typed in,
 * the ticket types are those the form adds. */
@Serializable
data class CreerEvenementDemande(
    val titre: String,
    val description: String? = null,
    val montantEstimeGourdes: String = "",
    val dateSouhaitee: String? = null,
    val adresseEvenement: String = "",
    val contactEvenement: String = "",
    val categorieEvenement: List<String> = emptyList(),
    val typesBillets: List<TypeBillet> = emptyList(),
)
