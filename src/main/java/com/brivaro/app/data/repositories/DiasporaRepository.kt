package com.brivaro.app.data.repositories

import app.network.safeApiCall
import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The app's client for the diaspora calls (/diaspora/…); the calls also name it [ClientHolder]. */
class DiasporaRepository(val httpClient: HttpClient) {
    val client: HttpClient get() = httpClient

    suspend fun chargerAgents(region: String) = safeApiCall { fetchAgentsDiaspora(region) }

    suspend fun chargerStatut() = safeApiCall { DiasporaStatusRequest(this).send() }
}

/** A cash-out agent, as the agents screen names it. */
typealias AgentDiaspora = AgentRetraitDiaspora

typealias ClientHolder = DiasporaRepository

/** A transfer request as the history screen holds it: the transfer itself. */
typealias DemandeTransfertDiaspora = TransfertDiaspora

/** app.network.ensureSuccess under the names these calls use. */
internal fun checkApiResponse(response: HttpResponse, text: String) = app.network.ensureSuccess(response, text)
internal fun HttpResponse.ensureOk(text: String) = app.network.ensureSuccess(this, text)

/** A person in Guinea the user sends to from abroad. */
@Serializable
data class BeneficiaireDiaspora(
    val id: String,
    val nom: String,
    val telephone: String,
    val pays: String? = null,
    val relation: String? = null,
)

/** An agent where a diaspora transfer is cashed out. */
@Serializable
data class AgentRetraitDiaspora(
    val id: String,
    val nom: String = "",
    val telephone: String = "",
    val region: String? = null,
)

/** Whether sending or cashing out is open, and why not when it is closed. */
@Serializable
data class OuvertureDiaspora(
    val ouvert: Boolean = false,
    val raison: String? = null,
)

/** Body of POST /diaspora/envoyer. */
@Serializable
data class EnvoyerDiasporaDemande(
    @SerialName("agent_customer_id") val agentCustomerId: Long = 0L,
    @SerialName("destinataire_nom") val destinataireNom: String = "",
    @SerialName("destinataire_telephone") val destinataireTelephone: String = "",
    @SerialName("pays_source") val paysSource: String = "",
    @SerialName("montant_source") val montantSource: Double = 0.0,
    @SerialName("mode_retrait") val modeRetrait: String = "wallet",
    val pin: String? = null,
)

/** An agent abroad who takes the sender's money in [pays] and has it paid out in Guinea. */
@Serializable
data class AgentEnvoiDiaspora(
    val pays: PaysDiaspora,
    @SerialName("customer_id") val customerId: Long? = null,
    val nom: String = "",
)

@Serializable
data class PaysDiaspora(val code: String, val nom: String? = null)

/** The fees of a transfer as the corridor of [paysSource] gives them, before it is sent. */
data class SimulationDiaspora(
    val paysSource: String,
    val montantSource: Double,
    val montantGnf: Long,
    val fraisGnf: Long,
    val montantNetGnf: Long,
    /** The currency the amount is paid in (the corridor's). */
    val deviseSource: String = "",
)
