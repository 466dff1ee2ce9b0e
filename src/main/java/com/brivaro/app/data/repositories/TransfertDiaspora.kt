package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ============================================================================
// TransfertDiaspora — modèle de domaine
// ============================================================================

@Serializable
data class TransfertDiaspora(
    val id: String,

    @SerialName("expediteur_id")
    val expediteurId: String? = null,

    @SerialName("destinataire_id")
    val destinataireId: String? = null,

    @SerialName("destinataire_telephone")
    val destinataireTelephone: String,

    @SerialName("destinataire_nom")
    val destinataireNom: String,

    @SerialName("corridor_id")
    val corridorId: String? = null,

    @SerialName("pays_source")
    val paysSource: String,

    @SerialName("pays_destination")
    val paysDestination: String = "GN",

    @SerialName("montant_source")
    val montantSource: Double,

    @SerialName("devise_source")
    val deviseSource: String,

    @SerialName("taux_change")
    val tauxChange: Double = 0.0,

    @SerialName("montant_gnf")
    val montantGnf: Long,

    @SerialName("frais_gnf")
    val fraisGnf: Long = 0L,

    @SerialName("montant_net_gnf")
    val montantNetGnf: Long,

    @SerialName("mode_retrait")
    val modeRetrait: String = "wallet",

    @SerialName("code_retrait")
    val codeRetrait: String? = null,

    val statut: String = "en_cours",
    val note: String? = null,

    @SerialName("expire_at")
    val expireAt: String? = null,

    @SerialName("retire_at")
    val retireAt: String? = null,

    @SerialName("created_at")
    val createdAt: String? = null,

    @SerialName("corridor_devise")
    val corridorDevise: String? = null,

    @SerialName("corridor_pays")
    val corridorPays: String? = null,
)
