package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An offer (or counter-offer) on a property for sale, as the server answers it. */
@Serializable
data class OffreImmobilier(
    val id: String = "",
    @SerialName("bien_id") val bienId: String? = null,
    @SerialName("bien_titre") val bienTitre: String? = null,
    val montant: Long = 0,
    @SerialName("montant_depot") val montantDepot: Long? = null,
    val gestion: String? = null,
    val statut: String = "",
    @SerialName("mandat_proprietaire") val mandatProprietaire: String? = null,
)

/** `GET /immobilier/mes-offres`: the offers I sent and those received on my properties. */
@Serializable
data class MesOffresResponse(val envoyees: List<OffreImmobilier> = emptyList(), val recues: List<OffreImmobilier> = emptyList())

/** `POST /immobilier/offres/{id}/accepter`: the accepted offer and the sale transaction it opens. */
@Serializable
data class AcceptationOffre(val offre: OffreImmobilier? = null, val transaction: TransactionImmobilier? = null)

/** `GET /immobilier/transactions/commission-vente`: the platform's commission on a price and the deposit it needs. */
@Serializable
data class CommissionVente(
    val taux: Double = 0.0,
    val commission: Long? = null,
    @SerialName("depot_minimum") val depotMinimum: Long? = null,
    val honoraires: Long? = null,
    @SerialName("honoraires_a_charge") val honorairesACharge: String? = null,
)
