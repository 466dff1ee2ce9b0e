package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** This month's rent of a lease as the caller sees it (tenant or landlord): amounts, status, wallet balance. */
@Serializable
data class InfosPaiementLoyer(
    val mois: String = "",
    @SerialName("deja_paye") val dejaPaye: Boolean = false,
    @SerialName("statut_paiement") val statutPaiement: String? = null,
    @SerialName("est_locataire") val estLocataire: Boolean = false,
    @SerialName("est_proprietaire") val estProprietaire: Boolean = false,
    @SerialName("bail_actif") val bailActif: Boolean = false,
    @SerialName("montant_loyer") val montantLoyer: Long = 0,
    val commission: Long = 0,
    @SerialName("commission_payee_par") val commissionPayeePar: String? = null,
    @SerialName("montant_total") val montantTotal: Long = 0,
    @SerialName("montant_net_bailleur") val montantNetBailleur: Long? = null,
    @SerialName("solde_wallet") val soldeWallet: Long = 0,
    @SerialName("solde_suffisant") val soldeSuffisant: Boolean = false,
    val devise: String = "GNF",
)

/** The answer to a rent payment: the recorded payment. */
@Serializable
data class PaiementLoyerResultat(
    val id: String = "",
    val mois: String = "",
    val montant: Long = 0,
    val statut: String = "",
)
