/*
 * Defines an immutable, serializable message record in which only four fields are required and
 * every other field falls back to a default when absent.
 */
package com.brivaro.app.domain.messaging

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization builds the serializer, so decoding fails when id, canalId, expediteurId or
 * createdAt is missing, while any other missing field takes its default. The many nullable String
 * fields and both timestamps are kept as raw text and never parsed here, and reactions maps each
 * String key to a list of Strings.
 */
@Serializable
data class Message(
    val id: String,
    val canalId: String,
    val expediteurId: String,
    val expediteurNom: String? = null,
    val expediteurPhoto: String? = null,
    val type: TypeMessage = TypeMessage.TEXTE,
    val contenu: String? = null,
    val fichier: FichierJoint? = null,
    val reponseAId: String? = null,
    val reactions: Map<String, List<String>> = emptyMap(),
    val lu: Boolean = false,
    val luPar: List<String> = emptyList(),
    val envoye: Boolean = true,
    val modifie: Boolean = false,
    val supprime: Boolean = false,
    val planifie: PlanifieInfo? = null,
    val paiement: MessagePaiement? = null,
    val mission: String? = null,
    val telsatia: String? = null,
    val evenement: String? = null,
    val formation: String? = null,
    val walletAction: String? = null,
    val factureService: String? = null,
    val reservationBus: String? = null,
    val microCredit: String? = null,
    val epargne: String? = null,
    val microAssurance: String? = null,
    val diasporaTransfert: String? = null,
    val fidelite: String? = null,
    val qrPaiement: String? = null,
    val foodDelivery: String? = null,
    val immobilier: String? = null,
    val agriculture: String? = null,
    val emploi: String? = null,
    val telemedecine: String? = null,
    val energieSolaire: String? = null,
    val sos: String? = null,
    val createdAt: String,
    val updatedAt: String? = null
)
