package com.brivaro.app.data.repositories

import com.brivaro.app.domain.evenement.Pass
import com.brivaro.app.domain.evenement.TypeBillet
import kotlinx.serialization.Serializable

/** An event (GET /api/v1/evenements, …/{id}): its ticket types and the places left. */
@Serializable
data class Evenement(
    val id: String,
    val titre: String,
    val description: String? = null,
    val categorie: String = "autre",
    val dateDebut: String = "",
    val lieu: LieuEvenement? = null,
    val organisateurId: String? = null,
    val typesBillets: List<TypeBillet> = emptyList(),
    val prix: PrixEvenement? = null,
) {
    /** The glue's name for [typesBillets]. */
    val billets: List<TypeBillet> get() = typesBillets
    val placesRestantes: Int get() = typesBillets.sumOf { it.placesRestantes }
}

/** The passes bought by POST /api/v1/evenements/{id}/reserver and what they cost. */
@Serializable
data class ReservationBilletResultat(val passes: List<Pass> = emptyList(), val montantTotal: Long = 0)
