package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** One of my acquisition files (`GET /immobilier/mes-dossiers`). */
@Serializable
data class MonDossierImmobilier(
    val id: String = "",
    val reference: String? = null,
    @SerialName("type_operation") val typeOperation: String = "",
    val statut: String = "",
    @SerialName("etape_courante") val etapeCourante: String? = null,
    @SerialName("bien_titre") val bienTitre: String? = null,
)

/** An acquisition file as its parties see it: the file, its parties, what they declared, what is missing, the alerts. */
@Serializable
data class DossierAcquisition(
    val dossier: LigneDossierAcquisition = LigneDossierAcquisition(),
    val parties: List<PartieDossier> = emptyList(),
    val champs: List<DeclarationDossier> = emptyList(),
    val manques: List<String> = emptyList(),
    val alertes: List<AlerteDossier> = emptyList(),
    val brief: JsonElement? = null,
)

@Serializable
data class LigneDossierAcquisition(
    val id: String = "",
    val reference: String? = null,
    @SerialName("type_operation") val typeOperation: String = "",
    @SerialName("etape_courante") val etapeCourante: String? = null,
    val statut: String = "",
    @SerialName("type_acte") val typeActe: String? = null,
    @SerialName("convention_signee_le") val conventionSigneeLe: String? = null,
    @SerialName("convention_empreinte") val conventionEmpreinte: String? = null,
    @SerialName("transaction_id") val transactionId: String? = null,
)

/** A party of a file: buyer, seller, spouse…; [estMoi] for the reader's own. */
@Serializable
data class PartieDossier(
    val id: String = "",
    val role: String = "",
    @SerialName("est_moi") val estMoi: Boolean? = null,
    val telephone: String? = null,
    val signee: Boolean? = null,
    @SerialName("identite_partagee") val identitePartagee: Boolean = false,
)

/** A value a party declared on the file (e.g. `situation_matrimoniale`). */
@Serializable
data class DeclarationDossier(@SerialName("partie_id") val partieId: String = "", val cle: String = "", val valeur: String = "")

@Serializable
data class AlerteDossier(val id: String = "", val message: String? = null, @SerialName("levee_le") val leveeLe: String? = null)

/** `POST /immobilier/dossiers/{id}/acte`: the deed chosen. */
@Serializable
data class CorpsActeDossier(@SerialName("type_acte") val typeActe: String)

@Serializable
data class ActeDossierChoisi(@SerialName("type_acte") val typeActe: String = "")

/** The party invited on a file (`POST /immobilier/dossiers/{id}/parties`); [smsEnvoye] when invited by SMS. */
@Serializable
data class InvitationDossier(val partie: PartieDossier = PartieDossier(), @SerialName("sms_envoye") val smsEnvoye: Boolean = false)

/** The agreement prepared for the parties' signatures, its fingerprint, who signs in the app and to whom a link went. */
@Serializable
data class ConventionPreparee(
    val empreinte: String = "",
    val signataires: Int = 0,
    val autonomes: Int = 0,
    @SerialName("liens_envoyes") val liensEnvoyes: Int = 0,
)

/** The agreement's signatures as read back: [complet] once every party signed. */
@Serializable
data class SignaturesRelevees(val signees: Int = 0, val complet: Boolean = false)

@Serializable
data class SoumissionDossier(val statut: String = "")

/** The file of a sale transaction (`GET /immobilier/transactions/{id}/dossier`), null when none. */
@Serializable
data class DossierDeLaVente(val id: String = "", val statut: String = "", @SerialName("ma_partie") val maPartie: PartieDossier? = null)
