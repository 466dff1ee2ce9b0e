package app.presentation

import app.network.ApiResult
import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import app.network.ensureSuccess
import com.brivaro.app.data.repositories.AcceptMissionCall
import com.brivaro.app.data.repositories.ApplyToOffer
import com.brivaro.app.data.repositories.AttribuerOffreDemandeRequest
import com.brivaro.app.data.repositories.OffreMissionCall
import com.brivaro.app.data.repositories.CreateOffreDemandeCall
import com.brivaro.app.data.repositories.CreerOffreDemande
import com.brivaro.app.data.repositories.JobContractType
import com.brivaro.app.data.repositories.PricingMode
import com.brivaro.app.data.repositories.missionOfferUpdate
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.brivaro.app.data.repositories.PostMissionNote
import com.brivaro.app.data.repositories.TerminerOffreCall
import com.brivaro.app.data.repositories.offreCandidaturesFetch
import io.ktor.client.request.delete
import io.ktor.client.statement.bodyAsText
import com.brivaro.app.data.repositories.ApiClientHolder2
import com.brivaro.app.data.repositories.CandidatureMission
import com.brivaro.app.data.repositories.DeleteCandidatureCall
import com.brivaro.app.data.repositories.FetchMesCandidatures
import com.brivaro.app.data.repositories.MissionRepository
import com.brivaro.app.data.repositories.PrestataireMissionDetail
import com.brivaro.app.data.repositories.fetchPrestataireMission
import com.brivaro.app.data.repositories.CategorieService
import com.brivaro.app.data.repositories.EtapeMission
import com.brivaro.app.data.repositories.MissionDetail
import com.brivaro.app.data.repositories.MissionDetailCall
import com.brivaro.app.data.repositories.PrestataireProfileFetch
import com.brivaro.app.data.repositories.ProfilPrestataire
import com.brivaro.app.data.repositories.ProvisionTrancheCall
import com.brivaro.app.data.repositories.RegisterPrestataireCall
import com.brivaro.app.data.repositories.cancelMission
import com.brivaro.app.data.repositories.liberationTranche
import com.brivaro.app.data.repositories.validateEtapeMission
import com.brivaro.app.data.repositories.validateMission
import feature.missions.screens.formatPrice
import app.math.formatSequestre
import java.util.UUID
import com.brivaro.app.data.repositories.FetchCategoriesSuspend
import com.brivaro.app.data.repositories.HttpClientWrapper
import com.brivaro.app.data.repositories.Mission
import com.brivaro.app.data.repositories.OffreMission
import com.brivaro.app.data.repositories.PrestataireMission
import com.brivaro.app.data.repositories.fetchMissionsPage
import com.brivaro.app.data.repositories.offresMissionRequest
import com.brivaro.app.data.repositories.prestatairesMissionRequest
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The missions home: missions, open offers (of one category or all), providers and categories. */
data class MissionsUiState(
    val missions: List<Mission> = emptyList(),
    val offres: List<OffreMission> = emptyList(),
    val prestataires: List<PrestataireMission> = emptyList(),
    val categories: List<CategorieService> = emptyList(),
    val categorieId: String? = null,
    val isLoading: Boolean = false,
    val error: String? = null,
    /** The mission open in its detail screen, the action running on it ("valider", "provisionner:{step}"…). */
    val missionDetail: MissionDetail? = null,
    val actionEnCours: String? = null,
    val successMessage: String? = null,
    /** The step the owner is funding in escrow (PIN sheet open), and that sheet's error. */
    val jalonSelectionne: EtapeMission? = null,
    val messageTransfertLocal: String? = null,
    /** The user's own provider profile (null until registered). */
    val providerProfile: ProfilPrestataire? = null,
    val isSubmitting: Boolean = false,
    /** The offer open in its detail screen; isAuthor is known once its candidatures are asked for. */
    val offre: OffreMission? = null,
    val candidatures: List<CandidatureMission> = emptyList(),
    val isAuthor: Boolean? = null,
    val isApplying: Boolean = false,
    val infoMessage: String? = null,
    val pendingCandidature: CandidatureMission? = null,
    val attributionLoading: Boolean = false,
    val attributionError: String? = null,
    /** The offer the offer form edits. */
    val offreChargee: OffreChargee? = null,
    /** The builder's mission open in its dossier. */
    val dossier: com.brivaro.app.data.missions.MissionBuilderInstance? = null,
    // A provider's page.
    val prestataireMissionDetail: PrestataireMissionDetail? = null,
    // The offer's fields being saved (UpdateOffreFieldsJob) and the offer the save returned.
    val isSaving: Boolean = false,
    val success: OffreMission? = null,
    // An offer being created by CreateOffreJob, and the offer it created.
    val isCreating: Boolean = false,
    val pendingOffre: OffreMission? = null,
    /** What the offer form's other form (`MissionsNouvelleOffreContent`) confirms: the offer it published, the offer it saved. */
    val publishedOffer: OffreMission? = null,
    val updatedOffer: OffreMission? = null,
    /** The attribution's other form (AttribuerOffreJob): its message, its PIN request and the errors shown in it or on the page. */
    val paymentMessage: String? = null,
    val isAttributing: Boolean = false,
    val pinRequiredSaleId: String? = null,
    val errorPassCodeMission: String? = null,
    val errorContabo: String? = null,
) {
    val errorMessage: String? get() = error
    val erreur: String? get() = error
    /** The action running on the mission open, under the name the glue reads. */
    val pendingAction: String? get() = actionEnCours
    val actionInProgress: String? get() = actionEnCours
    /** The offer form's offer being read (its other form's name). */
    val isLoadingDetail: Boolean get() = isLoading
    /** The missions of the chosen category (all of them with none chosen). */
    /** The steps of the mission open, and the step being funded (glue `LambdaDispatcher` 16, 18). */
    val steps: List<EtapeMission> get() = missionDetail?.etapes.orEmpty()
    val ongoingPayment: String? get() = actionEnCours?.takeIf { it.startsWith("provisionner:") }
    val filteredMissions: List<Mission> get() = categorieId?.let { c -> missions.filter { it.categorie == c } } ?: missions
}

/** An offer as the offer form reads it back to edit it. */
data class OffreChargee(
    val id: String, val titre: String, val description: String, val jobType: JobContractType, val pricingMode: PricingMode?,
    val budgetMin: Long?, val budgetMax: Long?, val region: String?, val isRemote: Boolean, val isUrgent: Boolean,
    val durationLabel: String?, val requiredSkills: List<String>,
)

class MissionsViewModel(val repository: HttpClientWrapper) : ScreenModel {
    val state = MutableStateFlow(MissionsUiState())
    /** [state] under the name the view model's job fragments write it. */
    internal val _uiState get() = state
    val uiState: StateFlow<MissionsUiState> = state.asStateFlow()

    private var loadJob: Job? = null

    /** Loads the four lists side by side; the first failure is the one shown. A new load cancels the one before. */
    fun load(categorieId: String? = state.value.categorieId) {
        loadJob?.cancel()
        loadJob = screenModelScope.launch {
            state.update { it.copy(isLoading = true, error = null, categorieId = categorieId) }
            val missions = async { safeApiCall { fetchMissionsPage(repository.httpClient, 1, null, null, false, null, null).donnees } }
            val offres = async { safeApiCall { offresMissionRequest(repository, "ouverte", 1, categorieId, null, null, null, null, null) } }
            val prestataires = async { safeApiCall { prestatairesMissionRequest(repository, 1, categorieId, null, null, null, null) } }
            val categories = async { safeApiCall { FetchCategoriesSuspend(repository).fetch() } }
            val results = listOf(missions.await(), offres.await(), prestataires.await(), categories.await())
            state.update {
                it.copy(
                    missions = missions.await().orElse(it.missions),
                    offres = offres.await().orElse(it.offres),
                    prestataires = prestataires.await().orElse(it.prestataires),
                    categories = categories.await().orElse(it.categories),
                    isLoading = false,
                    error = results.firstNotNullOfOrNull { r ->
                        when (r) {
                            is ErrorResult -> r.message
                            is NetworkError -> "Erreur réseau."
                            else -> null
                        }
                    },
                )
            }
        }
    }

    fun loadMissionDetail(missionId: String) = lance(null, { MissionDetailCall(repository, missionId)() }) { m ->
        state.update { it.copy(missionDetail = m) }
    }

    /** The detail's load and the owner's cancellation under the names the page's action lambdas call (`ActionLambda.kt`). */
    fun loadMissionDetails(missionId: String) = loadMissionDetail(missionId)
    fun removeMission(missionId: String) = annulerMission(missionId)

    fun accepterMission(missionId: String) = lance("accepter", { AcceptMissionCall(repository, missionId)() }) {
        state.update { it.copy(successMessage = "Mission acceptée.") }
        loadMissionDetail(missionId)
    }

    fun annulerMission(missionId: String) = lance("annuler", { ApiClientHolder2(repository.httpClient).cancelMission(missionId, null) }) { r ->
        state.update { it.copy(successMessage = "Mission annulée. ${formatPrice(r.rembourse)} vous sont rendus.") }
        loadMissionDetail(missionId)
    }

    /** The detail screen's comment dialog validates the delivered mission with its comment. */
    fun envoyerCommentaire(missionId: String, commentaire: String) = validerMission(missionId, commentaire)

    fun validerMission(missionId: String, commentaire: String) = lance("valider", { validateMission(repository, missionId) }) {
        state.update { it.copy(successMessage = "Mission validée.") }
        loadMissionDetail(missionId)
    }

    fun validerEtape(missionId: String, etape: EtapeMission) = lance("valider:${etape.id}", { validateEtapeMission(repository, missionId, etape.id) }) { etapes ->
        state.update { it.copy(successMessage = "Étape « ${etape.titre} » validée.") }
        loadMissionDetail(missionId)
    }

    fun libererEtape(missionId: String, etape: EtapeMission) = lance("liberer:${etape.id}", { liberationTranche(repository, missionId, etape.id) }) { r ->
        state.update { it.copy(successMessage = "${formatPrice(r.montant)} versés au prestataire.") }
        loadMissionDetail(missionId)
    }

    fun noterMission(missionId: String, note: Int) = lance("noter", { PostMissionNote(repository, missionId, note, null)() }) {
        state.update { it.copy(successMessage = "Merci pour votre note.") }
        loadMissionDetail(missionId)
    }

    /** Opens the PIN sheet to fund [etape] in escrow; retries of this sheet reuse one idempotency key. */
    fun selectionnerJalon(etape: EtapeMission) {
        cleProvision = UUID.randomUUID().toString()
        state.update { it.copy(jalonSelectionne = etape, messageTransfertLocal = null) }
    }

    fun fermerJalonSelectionne() = state.update { it.copy(jalonSelectionne = null, messageTransfertLocal = null) }

    fun demanderTransfertLocal(missionId: String, jalon: EtapeMission, pin: String) {
        if (state.value.actionEnCours != null) return
        screenModelScope.launch {
            state.update { it.copy(actionEnCours = "provisionner:${jalon.id}", messageTransfertLocal = null) }
            when (val r = safeApiCall { ProvisionTrancheCall(repository, missionId, jalon.id, cleProvision, pin)() }) {
                is SuccessResult -> {
                    state.update { it.copy(actionEnCours = null, jalonSelectionne = null, successMessage = "${formatPrice(r.data.montant)} bloqués pour « ${jalon.titre} ».") }
                    loadMissionDetail(missionId)
                }
                else -> state.update { it.copy(actionEnCours = null, messageTransfertLocal = r.message()) }
            }
        }
    }

    fun loadDossier(id: String) = lance(null, { com.brivaro.app.data.missions.fetchMissionBuilder(repository.httpClient, id) }) { d ->
        state.update { it.copy(dossier = d) }
    }

    fun loadProviderProfile() = lance(null, { PrestataireProfileFetch(repository).fetch() }, ignore404 = true) { p ->
        state.update { it.copy(providerProfile = p) }
    }

    fun createProviderProfile(displayName: String, presentation: String, phone: String, region: String, dailyRateGnf: Int?) {
        screenModelScope.launch {
            state.update { it.copy(isSubmitting = true, error = null) }
            val r = safeApiCall {
                RegisterPrestataireCall(repository, displayName.trim(), presentation.ifBlank { null }, phone.ifBlank { null }, region.ifBlank { null }, dailyRateGnf?.toLong(), null, null)
            }
            state.update { if (r is SuccessResult) it.copy(isSubmitting = false, providerProfile = r.data) else it.copy(isSubmitting = false, error = r.message()) }
        }
    }

    /** The offer, then its candidatures: the server gives them to the offer's author alone (403 for others). */
    fun loadOffre(offreId: String) = lance(null, { OffreMissionCall(repository, offreId)() }) { o ->
        state.update { it.copy(offre = o, candidatures = if (it.offre?.id == o.id) it.candidatures else emptyList(), isAuthor = if (it.offre?.id == o.id) it.isAuthor else null) }
        screenModelScope.launch {
            when (val r = safeApiCall { offreCandidaturesFetch(repository, offreId) }) {
                is SuccessResult -> state.update { it.copy(candidatures = r.data, isAuthor = true) }
                is ErrorResult -> if (r.code == 403) state.update { it.copy(candidatures = emptyList(), isAuthor = false) }
                else -> Unit
            }
        }
    }

    fun postuler(offreId: String, message: String, tarifPropose: Long? = null, disponibilite: String? = null) {
        screenModelScope.launch {
            state.update { it.copy(isApplying = true, error = null, infoMessage = null) }
            val r = safeApiCall { ApplyToOffer(repository, offreId, message.ifBlank { null }, tarifPropose, disponibilite)() }
            state.update { if (r is SuccessResult) it.copy(isApplying = false, infoMessage = "Candidature envoyée.") else it.copy(isApplying = false, error = r.message()) }
        }
    }

    /** The offer request on the loaded offer: the amount proposed (digits only), the remarks as the availability, the message. */
    fun envoyerDemande(montant: String, remarks: String, message: String?) {
        val offreId = state.value.offre?.id ?: return
        postuler(offreId, message.orEmpty(), montant.filter { it.isDigit() }.toLongOrNull(), remarks.ifBlank { null })
    }

    /** The offer request's form as the glue sends it (`LambdaDispatcher` 25): amount, remarks, and the message or null. */
    fun submit(montant: String?, remarks: String?, message: String?) = envoyerDemande(montant.orEmpty(), remarks.orEmpty(), message)

    /** An offer's actions by code: select loads it, withdraw gives its escrow back. */
    fun selectionnerOffre(offreId: String) = loadOffre(offreId)
    fun retirerOffre(offreId: String) = releaseSequestre(offreId)

    /** No call of the app reopens an offer: a withdrawn or closed one is published again, with its fields, as an open offer. */
    fun reactiverOffre(offreId: String) = publier(true) {
        val o = OffreMissionCall(repository, offreId)()
        CreateOffreDemandeCall(
            repository, "offre-${UUID.randomUUID()}",
            CreerOffreDemande(o.titre, o.description.orEmpty(), o.type, null, o.competencesRequises.ifEmpty { null }, o.budgetMin, o.budgetMax,
                o.modePaiement, o.region, o.remote.takeIf { it }, o.urgent.takeIf { it }, o.dureeEstimee),
        )
    }

    /** Opens the escrow confirmation for [candidature]; retries of this confirmation reuse one idempotency key. */
    fun acceptCandidature(offreId: String, candidature: CandidatureMission) {
        cleAttribution = UUID.randomUUID().toString()
        state.update { it.copy(pendingCandidature = candidature, attributionError = null) }
    }

    /** The PIN typed for the attribution's other form, dropped once the server answers. */
    var passCodeMission: String? = null

    /** The last step funded ("mission:step") and its idempotency key, kept for a retry of that step (glue `LambdaDispatcher` 16). */
    var lastTranche: Pair<String, String>? = null

    /** The attribution's other form: offer [offreId] to [prestataireId], the PIN typed (glue `LambdaDispatcher` 19). */
    fun confirmCandidature(offreId: String, prestataireId: String, pin: String) {
        if (cleAttribution.isEmpty()) cleAttribution = UUID.randomUUID().toString()
        passCodeMission = pin
        screenModelScope.launch { attribuerOffreJob(offreId, cleAttribution, prestataireId, "") }
    }

    /** After an attribution of that form: the offer read again; a PIN request opens on [offreId] when the server asks for one. */
    fun onSuccess(offreId: String) = loadOffre(offreId)
    fun onPinRequired(offreId: String) = state.update { it.copy(pinRequiredSaleId = offreId) }

    fun cancelAttribution() = state.update { it.copy(pendingCandidature = null, attributionError = null) }

    fun confirmAttribution(offreId: String, candidature: CandidatureMission, commentaire: String) {
        val prestataireId = candidature.prestataireId ?: return
        screenModelScope.launch {
            state.update { it.copy(attributionLoading = true, attributionError = null) }
            val r = safeApiCall { AttribuerOffreDemandeRequest(repository, offreId, cleAttribution, prestataireId, commentaire.ifBlank { null }).execute() }
            if (r is SuccessResult) {
                val sequestre = formatSequestre(r.data?.sequestre) ?: r.data?.sansSequestre
                state.update {
                    it.copy(
                        attributionLoading = false, pendingCandidature = null,
                        infoMessage = listOfNotNull("Offre attribuée. Les autres candidatures sont refusées.", sequestre).joinToString(" "),
                    )
                }
                loadOffre(offreId)
            } else {
                state.update { it.copy(attributionLoading = false, attributionError = r.message()) }
            }
        }
    }

    /** Ends the attributed offer: its escrow is paid to the provider. */
    fun fundSequestre(offreId: String) = lance("terminer", { TerminerOffreCall(repository, offreId)() }) {
        state.update { it.copy(infoMessage = "Mission terminée : le séquestre est versé au prestataire.") }
        loadOffre(offreId)
    }

    /** Withdraws the offer: what its escrow holds goes back to the author. */
    fun releaseSequestre(offreId: String) = lance("retirer", {
        val response = repository.httpClient.delete("/api/v1/missions/offres/$offreId")
        response.ensureSuccess(response.bodyAsText())
    }) {
        state.update { it.copy(infoMessage = "Offre retirée.") }
        loadOffre(offreId)
    }

    /** The offer form: a publication running, and its success (the form gives way to a confirmation). */
    var publicationEnCours by mutableStateOf(false)
        private set
    var offrePubliee by mutableStateOf(false)
        private set
    /** The last offer sent for publication with its idempotency key: sent again unchanged, it keeps the key. */
    var lastCreateRequest: Pair<CreerOffreDemande, String>? = null

    fun charger() = load()

    /** The request CreateOffreJob sends, dropped once the offer is created. */
    var pendingDemande: CreerOffreDemande? = null

    /** Empties the offer form once its offer is created: no offer loaded into it, and the next one gets a new idempotency key. */
    fun resetForm() {
        lastCreateRequest = null
        state.update { it.copy(offreChargee = null) }
    }

    fun chargerOffre(offreId: String) = lance(null, { OffreMissionCall(repository, offreId)() }) { o ->
        val offre = OffreChargee(
            o.id, o.titre, o.description.orEmpty(), JobContractType.getEntries().firstOrNull { it.cle == o.type } ?: JobContractType.MISSION_PONCTUELLE,
            PricingMode.getEntries().firstOrNull { it.cle == o.modePaiement }, o.budgetMin, o.budgetMax, o.region, o.remote, o.urgent,
            o.dureeEstimee, o.competencesRequises,
        )
        state.update { it.copy(offreChargee = offre) }
    }

    fun effacerMessage() = state.update { it.copy(error = null) }

    fun notifierOffrePubliee() { offrePubliee = false }

    /** Publishes [demande]; sent again unchanged (a retry), it keeps its idempotency key, so the server publishes it once. */
    fun creerOffre(demande: CreerOffreDemande) = publier(true) {
        val cle = lastCreateRequest?.takeIf { it.first == demande }?.second ?: "offre-${UUID.randomUUID()}"
        lastCreateRequest = demande to cle
        CreateOffreDemandeCall(repository, cle, demande)
    }

    fun mettreAJourOffre(offreId: String, demande: CreerOffreDemande) = publier(true) { missionOfferUpdate(repository, offreId, demande) }

    fun supprimerOffre(offreId: String) = publier(false) {
        val response = repository.httpClient.delete("/api/v1/missions/offres/$offreId")
        response.ensureSuccess(response.bodyAsText())
        state.update { it.copy(offreChargee = null) }
    }

    /** My applications: null while they load, then the list or the failure. */
    private val mesCandidatures = MutableStateFlow<ApiResult<List<CandidatureMission>>?>(null)
    val mesCandidaturesState: StateFlow<ApiResult<List<CandidatureMission>>?> = mesCandidatures.asStateFlow()

    fun loadMesCandidatures() {
        mesCandidatures.value = null
        screenModelScope.launch { mesCandidatures.value = safeApiCall { FetchMesCandidatures(repository.httpClient)() } }
    }

    /** Withdraws one of my applications, then reloads them; a refusal takes the list's place, with its retry. */
    fun retirerCandidature(id: String) {
        screenModelScope.launch {
            val r = safeApiCall { DeleteCandidatureCall(repository, id)() }
            if (r is SuccessResult) loadMesCandidatures() else mesCandidatures.value = r as? ErrorResult ?: NetworkError
        }
    }

    /** A provider's page: profile, skills and reviews. */
    fun detail(prestataireId: String) {
        screenModelScope.launch { chargerPrestataire(prestataireId) }
    }

    suspend fun chargerPrestataire(id: String) {
        state.update { it.copy(isLoading = true, error = null) }
        val r = safeApiCall { MissionRepository(repository.httpClient).fetchPrestataireMission(id) }
        state.update { it.copy(isLoading = false, error = r.message(), prestataireMissionDetail = r.orElse(it.prestataireMissionDetail)) }
    }

    private fun publier(confirmer: Boolean, call: suspend () -> Any?) {
        if (publicationEnCours) return
        publicationEnCours = true
        screenModelScope.launch { publie(confirmer, call) }
    }

    private suspend fun publie(confirmer: Boolean, call: suspend () -> Any?): Result<Unit> {
        publicationEnCours = true
        state.update { it.copy(error = null) }
        val r = safeApiCall { call() }
        publicationEnCours = false
        if (r is SuccessResult) offrePubliee = confirmer else state.update { it.copy(error = r.message()) }
        return if (r is SuccessResult) Result.success(Unit) else Result.failure(IllegalStateException(r.message()))
    }

    /** The offer form's other form: publishes [demande] under the key its handler keeps, or saves the edited offer. */
    suspend fun createOffre(demande: CreerOffreDemande, idempotencyKey: String) = publie(true) {
        CreateOffreDemandeCall(repository, idempotencyKey, demande).also { r -> state.update { it.copy(publishedOffer = r.offre) } }
    }
    suspend fun updateOffre(demande: CreerOffreDemande, offreId: String) = publie(true) {
        missionOfferUpdate(repository, offreId, demande).also { o -> state.update { it.copy(updatedOffer = o) } }
    }

    /** Runs one call of a detail screen: one action at a time, its failure shown as the error. */
    private fun <T> lance(action: String?, call: suspend () -> T, ignore404: Boolean = false, onOk: (T) -> Unit) {
        if (action != null && state.value.actionEnCours != null) return
        screenModelScope.launch {
            state.update { it.copy(isLoading = true, actionEnCours = action ?: it.actionEnCours, error = null, successMessage = if (action == null) it.successMessage else null) }
            val r = safeApiCall { call() }
            state.update { it.copy(isLoading = false, actionEnCours = if (action == null) it.actionEnCours else null, error = if (ignore404 && (r as? ErrorResult)?.code == 404) null else r.message()) }
            if (r is SuccessResult) onOk(r.data)
        }
    }

    private fun ApiResult<*>.message(): String? = when (this) {
        is ErrorResult -> message
        is NetworkError -> "Erreur réseau."
        else -> null
    }

    private var cleProvision = ""
    private var cleAttribution = ""

    private fun <T> ApiResult<T>.orElse(previous: T): T = (this as? SuccessResult<T>)?.data ?: previous
}
