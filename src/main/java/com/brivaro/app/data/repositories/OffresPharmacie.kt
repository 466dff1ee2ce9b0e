package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A request for pharmacy quotes on a prescription, with the price bounds of the offers wanted. */
@Serializable
data class RechercheOffresRequete(
    @SerialName("ordonnance_id") val ordonnanceId: String,
    @SerialName("prix_min") val prixMin: Double? = null,
    @SerialName("prix_max") val prixMax: Double? = null,
    /** The user's position, for pharmacies near them. */
    val latitude: Double? = null,
    val longitude: Double? = null,
)

/** The request sent: the pharmacies asked, or the request already running for that prescription. */
@Serializable
data class DemandeOffreLancee(
    val id: String,
    @SerialName("officines_interrogees") val officinesInterrogees: Int = 0,
    @SerialName("deja_en_cours") val dejaEnCours: Boolean = false,
)

/** A request and its offers, cheapest first (GET /api/v1/sante/offres/demandes/{id}). */
@Serializable
data class ComparaisonOffres(val demande: RechercheOffres, val offres: List<OffrePharmacie> = emptyList())

@Serializable
data class ChoixOffreRequete(@SerialName("offre_id") val offreId: String)

/** The offer chosen: the medicines are held at that pharmacy until the reservation ends. */
@Serializable
data class ChoixOffre(
    @SerialName("offre_id") val offreId: String,
    @SerialName("total_gnf") val totalGnf: Long,
    @SerialName("reservation_expire_le") val reservationExpireLe: String? = null,
)
