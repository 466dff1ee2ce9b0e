package com.brivaro.app.data.repositories

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The money-service calls' names for the app's client holder. */
typealias HttpClientWrapper2 = ApiClientHolder2
typealias GuichetApiClient = ApiClientHolder2

/** Answer to an Orange Money → wallet bridge transfer: the transaction recorded, or the error. */
@Serializable
data class BridgeTransfertReponse(
    val ok: Boolean = false,
    val transaction: BridgeTransactionHistorique? = null,
    val error: String? = null,
)

/** The user's bridge transfers, newest first. */
@Serializable
data class BridgeHistoriqueReponse(
    val ok: Boolean = false,
    val transactions: List<BridgeTransactionHistorique> = emptyList(),
)

/** One Orange Money service of the catalogue. */
@Serializable
data class ServiceOM(
    val code: String,
    val nom: String,
    val categorie: String = "",
    val prix: List<CataloguePrixOm> = emptyList(),
)

/** One item (an internet pass…) of the catalogue, priced by zone. */
@Serializable
data class CatalogueItemOm(
    val id: String,
    val code: String,
    val nom: String,
    @SerialName("nom_affichage") val nomAffichage: String? = null,
    @SerialName("data_volume") val dataVolume: String? = null,
    val prix: List<CataloguePrixOm> = emptyList(),
)

/** Result of a catalogue service run. */
@Serializable
data class ExecutionOmReponse(
    val ok: Boolean = false,
    val reference: String? = null,
    val statut: String? = null,
    val error: String? = null,
)

/** The counter's settings: its commission rate on each sale. */
@Serializable
data class GuichetConfigReponse(
    val ok: Boolean = false,
    @SerialName("commission_pct") val commissionPct: Double = 0.0,
    val devise: String = "GNF",
)
