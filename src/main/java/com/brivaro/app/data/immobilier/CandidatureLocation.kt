/*
 * Models one rental application as a kotlinx.serialization data class, mapping snake_case JSON
 * keys to Kotlin properties through @SerialName. Besides the applicant's own details, it carries
 * copied listing fields and owner-facing fields, including a nested certification object, all in
 * the same flat record.
 */
package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CandidatureLocation(
    val id: String = "",
    @SerialName("bien_id") val bienId: String = "",
    @SerialName("candidat_id") val candidatId: String? = null,
    @SerialName("candidat_nom") val candidatNom: String? = null,
    @SerialName("candidat_telephone") val candidatTelephone: String? = null,
    val statut: String = "soumise",
    @SerialName("revenus_mensuels") val revenusMensuels: Long? = null,
    @SerialName("situation_pro") val situationPro: String? = null,
    @SerialName("garant_nom") val garantNom: String? = null,
    @SerialName("garant_revenus") val garantRevenus: Long? = null,
    @SerialName("score_candidat") val scoreCandidat: Int = 0,
    val message: String? = null,
    @SerialName("motif_refus") val motifRefus: String? = null,
    @SerialName("created_at") val createdAt: String = "",

    // Infos bien liées
    @SerialName("bien_titre") val bienTitre: String? = null,
    @SerialName("bien_prix") val bienPrix: Long? = null,
    @SerialName("bien_photos") val bienPhotos: List<String> = emptyList(),
    @SerialName("bien_region") val bienRegion: String? = null,
    @SerialName("bien_quartier") val bienQuartier: String? = null,

    // As the listing's owner reads it (CandidatureRecue)
    @SerialName("origine_depot") val origineDepot: String? = null,
    val certification: Certification? = null,
    @SerialName("a_un_compte") val aUnCompte: Boolean = false,
    @SerialName("telephone_verifie_le") val telephoneVerifieLe: String? = null,
) {
    /** The candidate's identity certification, as the owner is shown it. */
    @Serializable
    data class Certification(val libelle: String? = null)
}
