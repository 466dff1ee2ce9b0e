package talent.screenmodel

import app.atis.api.AtisClient
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.atis.ConditionsReverseDemande
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult

/**
 * Keeps one ChargeCardState for the talent screen, and each public method launches a coroutine in
 * screenModelScope, calls the repository and folds the result into that state. The loading flag is
 * shared by the profile and reverse-recruitment loads, while saves use their own saving flag.
 */
class TalentScreenModel (
    private val talentRepository: AtisClient
) : ScreenModel {

    /**
     * All writes go through update, which applies each lambda to the latest value, so coroutines
     * writing different fields at the same time keep each other's changes; the UI only sees the
     * read-only uiState.
     */
    private val mutableState: MutableStateFlow<ChargeCardState> =
        MutableStateFlow(ChargeCardState())
    val uiState: StateFlow<ChargeCardState> = mutableState.asStateFlow()

    /**
     * The profile load starts once, when the model is constructed, so uiState shows loading before
     * any method is called.
     */
    init { loadProfile() }

    private fun loadProfile() {
        screenModelScope.launch {
            // Clearing error together with setting loading keeps an old message from showing next
            // to a fresh load.
            mutableState.update { it.copy(loading = true, error = null) }
            when (val result = talentRepository.fetchTalentProfile()) {
                is SuccessResult -> {
                    mutableState.update { it.copy(profile = result.data, loading = false) }
                    // The passport is only fetched once the profile is available.
                    screenModelScope.launch {
                        // A failed passport fetch is ignored: talentPassport keeps its previous
                        // value, and loading and error stay as the profile branch left them.
                        val passportResult = talentRepository.fetchTalentPassport()
                        if (passportResult is SuccessResult) {
                            mutableState.update { it.copy(talentPassport = passportResult.data) }
                        }
                    }
                }
                is ErrorResult -> mutableState.update { currentState ->
                    currentState.copy(loading = false, error = result.message )
                }
                is NetworkError -> mutableState.update { it.copy(loading = false, error = "Erreur réseau.") }
            }
        }
    }

    /**
     * The five fetches run concurrently and finish in any order. Each writes only its own field
     * through update, so one result never overwrites another. Failures keep the previous value and
     * touch neither loading nor error.
     */
    fun loadAll() {
            screenModelScope.launch {
                val result = talentRepository.fetchTalentProfile()
                if (result is SuccessResult) {
                    mutableState.update { it.copy(profile = result.data) }
                }
            }
            screenModelScope.launch {
                val result = talentRepository.fetchMetiers()
                if (result is SuccessResult) {
                    mutableState.update { it.copy(metiers = result.data) }
                }
            }
            screenModelScope.launch {
                val result = talentRepository.fetchCv()
                if (result is SuccessResult) {
                    mutableState.update { it.copy(cv = result.data) }
                }
            }
            screenModelScope.launch {
                val result = talentRepository.fetchSkillsDemand()
                if (result is SuccessResult) {
                    mutableState.update { it.copy(defaults = result.data) }
                }
            }
            screenModelScope.launch {
                // The fetchPredictions result is stored in manual, and the fetchSkillsDemand
                // result above it in defaults.
                val result = talentRepository.fetchPredictions(10)
                if (result is SuccessResult) {
                    mutableState.update { it.copy(manual = result.data) }
                }
            }
    }

    fun loadReverseRecruitment() {
        screenModelScope.launch {
            mutableState.update { it.copy(loading = true, error = null) }
            // The whole reverse-recruitment response comes from one call, so conditions and offers
            // are always replaced together on success.
            when (val result = talentRepository.fetchReverseRecruitment()) {
                is SuccessResult -> mutableState.update {
                    it.copy(
                        conditions = result.data.conditions,
                        offers = result.data.offers,
                        loading = false,
                    )
                }
                is ErrorResult -> mutableState.update {
                    // ErrorResult shows the message carried by the result, while NetworkError
                    // shows a fixed French text, so the UI never has to map errors itself.
                    it.copy(loading = false, error = result.message)
                }
                is NetworkError -> mutableState.update { it.copy(loading = false, error = "Erreur réseau.") }
            }
        }
    }

    fun saveReverseConditions(demand: ConditionsReverseDemande) {
        screenModelScope.launch {
            // Saving uses its own flag, so a save never sets loading.
            mutableState.update { it.copy(saving = true, error = null) }
            when (val result = talentRepository.postReverseConditions(demand)) {
                is SuccessResult -> mutableState.update {
                    // Only conditions are taken from the save response, and offers keep whatever
                    // the last reverse-recruitment load stored.
                    it.copy(conditions = result.data.conditions, saving = false)
                }
                is ErrorResult ->mutableState.update {
                    it.copy(saving = false, error = result.message)
                }
                is NetworkError -> mutableState.update { it.copy(saving = false, error = "Erreur réseau.") }
            }
        }
    }

    fun updateCandidacy(candidateId: String, ok: Boolean) {
        screenModelScope.launch {
            // This call sets no flag and shows no error, so a failure leaves the state untouched.
            val result = talentRepository.updateOfferStatus(candidateId, ok)
            // On success the whole reverse-recruitment view is fetched again, rather than one
            // offer being patched locally, so offers reflect the server after the status change.
            if (result is SuccessResult) loadReverseRecruitment()
        }
    }

}
