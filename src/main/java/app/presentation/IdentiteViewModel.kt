package app.presentation

import app.actions.Destination
import app.network.ErrorResult
import app.network.SuccessResult
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.repositories.ApiClientHolder
import com.brivaro.app.data.repositories.DemandeVerification
import com.brivaro.app.data.repositories.DocumentRecent
import com.brivaro.app.data.repositories.IdentiteApiClient
import com.brivaro.app.data.repositories.IdentiteKyc
import com.brivaro.app.data.repositories.IdentiteStatus
import com.brivaro.app.data.repositories.fetchCodePassage
import com.brivaro.app.data.repositories.fetchConsentement
import com.brivaro.app.data.repositories.fetchDemandesVerification
import com.brivaro.app.data.repositories.fetchIdentiteStatus
import com.brivaro.app.data.repositories.kycRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import serialization.ActionHandler

/** The verification hub: the KYC level, the third parties' requests, the step under way and its message. */
data class VerificationHubState(
    val identiteStatus: IdentiteStatus? = null,
    val identiteKyc: IdentiteKyc? = null,
    val demandes: List<DemandeVerification> = emptyList(),
    /** The companies the user represents: no call in the sources lists them. */
    val entreprises: List<String> = emptyList(),
    val busy: Boolean = false,
    val demandeMessage: String? = null,
    val footerMessage: String? = null,
    /** The step a card chose, until the screen opens it. */
    val destination: Destination? = null,
) {
    val canContinue: Boolean get() = !busy
}

/**
 * The in-app identity: the verification of the latest identity document (GET /identite/status),
 * and the verification hub (GET /identite/kyc, /identite/demandes, consent to a request).
 */
class IdentiteViewModel(private val api: IdentiteApiClient) : ScreenModel {
    private val verification = MutableStateFlow<DocumentRecent?>(null)
    /** Null until loaded, and while no document was sent. */
    val verificationIdentite: StateFlow<DocumentRecent?> get() = verification
    private val hub = MutableStateFlow(VerificationHubState())
    val uiState: StateFlow<VerificationHubState> get() = hub
    private val holder = ApiClientHolder(api.httpClient)

    init {
        screenModelScope.launch {
            val result = safeApiCall { api.fetchIdentiteStatus() }
            if (result is SuccessResult) verification.value = result.data.documentRecent
        }
    }

    fun load() {
        screenModelScope.launch {
            hub.update { it.copy(busy = true) }
            val status = safeApiCall { api.fetchIdentiteStatus() }
            val kyc = safeApiCall { kycRequest(holder) }
            val demandes = safeApiCall { holder.fetchDemandesVerification() }
            val erreur = listOf(status, kyc, demandes).firstNotNullOfOrNull { (it as? ErrorResult)?.message }
            hub.update {
                it.copy(
                    identiteStatus = (status as? SuccessResult)?.data ?: it.identiteStatus,
                    identiteKyc = (kyc as? SuccessResult)?.data ?: it.identiteKyc,
                    demandes = (demandes as? SuccessResult)?.data ?: it.demandes,
                    busy = false,
                    footerMessage = erreur,
                )
            }
        }
    }

    /** An event from a verification step: the hub is read again. */
    fun onEvent(event: Any?) = load()

    /** Consents to [demande] (POST /identite/demandes/{id}/consentement), then lists the requests again. */
    fun accepterDemande(demande: DemandeVerification) {
        screenModelScope.launch { consentir(demande.id) }
    }

    suspend fun consentir(demandeId: String) {
        hub.update { it.copy(busy = true, demandeMessage = null) }
        when (val result = safeApiCall { api.fetchConsentement(demandeId) }) {
            is ErrorResult -> hub.update { it.copy(busy = false, demandeMessage = result.message) }
            else -> load()
        }
    }

    // The verification steps: the identity app's pages (eID, company, sharing, documents), and the
    // NFC card's page of this app. The hub's screen opens the [VerificationHubState.destination] set.
    fun verifierIdentite() = selectDestination(Destination.IDENTITE)
    /** The company from level 2 on, the identity first below it (glue `ActionHandler` 9). */
    fun verifierEntreprise(niveau: String?) { ActionHandler(9, niveau.orEmpty(), this)() }
    fun selectDestination(destination: Destination) = hub.update { it.copy(destination = destination) }
    fun ouvrirCarte() = selectDestination(Destination.CARTE)
    fun ouvrirPartage() = selectDestination(Destination.PARTAGES)
    fun ouvrirDocuments() = selectDestination(Destination.DOCUMENTS)
    /** The screen opened the destination. */
    fun destinationOuverte() = hub.update { it.copy(destination = null) }

    /** « Tout … ID », the identity app: the passage code that attaches a device to it (POST /identite/verification/passage), shown at the foot. */
    fun ouvrirVerify() {
        screenModelScope.launch {
            val result = safeApiCall { api.fetchCodePassage() }
            hub.update { it.copy(footerMessage = (result as? SuccessResult)?.data?.let { c -> "Code de passage : ${c.code}" } ?: (result as? ErrorResult)?.message) }
        }
    }
    fun continuerDemande() = verifierIdentite()
}

/** The identity app's page for [destination] (its first screen for those it has no page of its own for). */
fun pageIdentite(destination: Destination): Class<out android.app.Activity> = when (destination) {
    Destination.IDENTITE, Destination.EID -> com.brivaro.id.ActiviteEid::class.java
    Destination.SOCIETES -> com.brivaro.id.ActiviteSociete::class.java
    Destination.PARTAGES -> com.brivaro.id.ActivitePartages::class.java
    Destination.DOCUMENTS -> com.brivaro.id.ActiviteDocuments::class.java
    else -> com.brivaro.id.ActivitePrincipale::class.java
}
