/*
 * Holds one lease record decoded from snake_case JSON, with property, owner and tenant summary
 * fields inline and the lease's tenants, payments, incidents and mes_roles carried as nested
 * serializable objects.
 */
package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BailDetail(
    val id: String = "",
    @SerialName("bien_id") val bienId: String = "",
    @SerialName("proprietaire_id") val proprietaireId: String = "",
    @SerialName("locataire_id") val locataireId: String? = null,
    @SerialName("numero_bail") val numeroBail: String? = null,
    @SerialName("loyer_mensuel") val loyerMensuel: Double = 0.0,
    @SerialName("charges_mensuelles") val chargesMensuelles: Double = 0.0,
    val devise: String = "GNF",
    val caution: Double = 0.0,
    @SerialName("caution_statut") val cautionStatut: String? = null,
    @SerialName("date_debut") val dateDebut: String = "",
    @SerialName("date_fin") val dateFin: String? = null,
    @SerialName("duree_mois") val dureeMois: Int? = null,
    val statut: String = "brouillon",
    @SerialName("jour_prelevement") val jourPrelevement: Int? = null,
    @SerialName("prelevement_auto") val prelevementAuto: Boolean = false,
    @SerialName("mode_encaissement") val modeEncaissement: String = "wallet",
    @SerialName("contrat_signe_le") val contratSigneLe: String? = null,
    @SerialName("bien_titre") val bienTitre: String? = null,
    @SerialName("bien_adresse") val bienAdresse: String? = null,
    @SerialName("bien_region") val bienRegion: String? = null,
    @SerialName("proprietaire_nom") val proprietaireNom: String? = null,
    @SerialName("proprietaire_telephone") val proprietaireTelephone: String? = null,
    @SerialName("locataire_nom") val locataireNom: String? = null,
    val locataires: List<LocataireBail> = emptyList(),
    val paiements: List<PaiementLoyer> = emptyList(),
    val incidents: List<IncidentLocation> = emptyList(),
    @SerialName("mes_roles") val mesRoles: RolesBail = RolesBail(),
)
