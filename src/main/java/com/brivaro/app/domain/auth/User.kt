package com.brivaro.app.domain.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Utilisateur connecté.
 */
@Serializable
data class User(
    val id: String,
    val telephone: String? = null,
    val email: String? = null,
    val nom: String? = null,
    val prenom: String? = null,
    @SerialName("avatar") val photoUrl: String? = null,
    val dateNaissance: String? = null,
    val genre: String? = null,
    @SerialName("pays_code") val pays: String? = null,
    val ville: String? = null,
    val adresse: String? = null,
    val role: UserRole = UserRole.CLIENT,
    /** Rôles supplémentaires du compte.
     *  Désérialisés par le sérialiseur tolérant RolesTolerants. */
    @SerialName("roles_supplementaires")
    @Serializable(with = RolesTolerants::class)
    val rolesSupplementaires: List<UserRole> = emptyList(),
    val langue: String = "fr",
    @SerialName("devise") val devisePreferee: String = "GNF",
    @SerialName("kyc_statut") val kycStatut: KycStatut = KycStatut.NON_COMMENCE,
    @SerialName("kyc_niveau") val kycNiveau: String = "inscription",
    @SerialName("biometrie_activee") val biometrieActivee: Boolean = false,
    val deuxFacteursActive: Boolean = false,
    val actif: Boolean = true,
    @SerialName("date_creation") val createdAt: String? = null,
    val updatedAt: String? = null,
    @SerialName("derniere_connexion") val dernierConnexion: String? = null,
    val tokenVersion: Int = 0,
    // Métier
    @SerialName("plan") val planId: String? = null,
    val abonnementStatut: String? = null,
    val referralCode: String? = null,
    val notificationsToken: String? = null,
    val deviceInfo: String? = null,
    val metadonnees: String? = null,
)
