/*
 * Holds one shipment as an immutable, serializable value: sender and recipient, pickup and
 * delivery addresses with optional coordinates, parcels, status, delivery type, optional carrier
 * and delivery, amount with currency, reference and string timestamps.
 */
package com.brivaro.app.domain.logistics

import com.brivaro.app.domain.common.PointGeographique
import kotlinx.serialization.Serializable

/**
 * When decoding with kotlinx.serialization, the fields without a default (id, expediteurId,
 * recipient details, both addresses, reference and createdAt) must be present, while absent ones
 * take their defaults, for example statut EN_ATTENTE, typeLivraison STANDARD and devise GNF.
 */
@Serializable
data class Expedition(
    val id: String,
    val expediteurId: String,
    val destinataireNom: String,
    val destinataireTelephone: String,
    val adresseEnlevement: String,
    val adresseLivraison: String,
    val positionEnlevement: PointGeographique? = null,
    val positionLivraison: PointGeographique? = null,
    val colis: List<DescriptionColis> = emptyList(),
    val statut: StatutExpedition = StatutExpedition.EN_ATTENTE,
    val typeLivraison: TypeLivraison = TypeLivraison.STANDARD,
    val transporteurId: String? = null,
    val transporteur: Transporteur? = null,
    val livraison: Livraison? = null,
    val montant: Long = 0L,
    val devise: String = "GNF",
    val reference: String,
    val codeTracking: String? = null,
    val commandeId: String? = null,
    val assurance: Boolean = false,
    val createdAt: String,
    val updatedAt: String? = null,
    val estimeeAt: String? = null,
    val livreeAt: String? = null
)
