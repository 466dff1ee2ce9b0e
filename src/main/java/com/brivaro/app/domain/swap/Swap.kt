package com.brivaro.app.domain.swap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Swap tel que sérialisé ; les champs composés sont en snake_case.
 */
@Serializable
data class Swap(
    val id: String,
    @SerialName("annonce_id") val annonceId: String? = null,
    @SerialName("porteur_electronique_id") val porteurElectroniqueId: String,
    @SerialName("porteur_especes_id") val porteurEspecesId: String? = null,
    val montant: Double,
    val prime: Double = 0.0,
    val frais: Double = 0.0,
    val devise: String = "GNF",
    val statut: StatutSwap,
    @SerialName("transaction_ref") val transactionRef: String? = null,
    @SerialName("sequestre_le") val sequestreLe: String? = null,
    @SerialName("remis_le") val remisLe: String? = null,
    @SerialName("retenue_fin") val retenueFin: String? = null,
    @SerialName("regle_le") val regleLe: String? = null,
    @SerialName("rembourse_le") val rembourseLe: String? = null,
    @SerialName("litige_ouvert_le") val litigeOuvertLe: String? = null,
    @SerialName("litige_motif") val litigeMotif: String? = null,
    @SerialName("expire_le") val expireLe: String,
    @SerialName("lieu_texte") val lieuTexte: String? = null,
    @SerialName("created_at") val createdAt: String,
    val role: RoleSwap? = null,
)
