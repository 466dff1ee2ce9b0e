package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A tenant of a lease. */
@Serializable
data class LocataireBail(
    @SerialName("utilisateur_id") val utilisateurId: String? = null,
    val nom: String? = null,
    val telephone: String? = null,
)

/** A month's rent paid on a lease. */
@Serializable
data class PaiementLoyer(
    val id: String = "",
    val mois: String = "",
    val montant: Double = 0.0,
    val devise: String = "GNF",
    val statut: String = "",
    val reference: String? = null,
)

/** What I am on a lease. */
@Serializable
data class RolesBail(
    @SerialName("est_proprietaire") val estProprietaire: Boolean = false,
    @SerialName("est_locataire") val estLocataire: Boolean = false,
)
