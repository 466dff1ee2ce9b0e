/*
 * Loads and sends a driver's or courier's role candidature. load stores the role, reads the
 * identity status and the role list one after the other, and keeps the candidature whose role
 * matches. submit turns the declared vehicle into string fields and posts them for a role. Both
 * write to one state flow that screens observe; if load has not run, submit's default role is the
 * empty string.
 */
package logistics.viewmodels

import app.network.JsonCodec
import app.network.SuccessResult
import app.network.safeApiCall
import app.transfer.message
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.repositories.ApiClientHolder
import com.brivaro.app.data.repositories.CandidatureRole
import com.brivaro.app.data.repositories.HttpClientWrapper
import com.brivaro.app.data.repositories.IdentiteApiClient
import com.brivaro.app.data.repositories.IdentiteRoleCall
import com.brivaro.app.data.repositories.IdentiteStatus
import com.brivaro.app.data.repositories.fetchIdentiteRole
import com.brivaro.app.data.repositories.fetchIdentiteStatus
import com.brivaro.app.domain.logistics.VehiculeDeclare
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/** A driver's or courier's candidature: the identity's verification, the candidature for the role, the sending. */
data class KycUiState(
    val identite: IdentiteStatus? = null,
    val candidature: CandidatureRole? = null,
    val isLoading: Boolean = false,
    val isSubmitting: Boolean = false,
    val sent: Boolean = false,
    val message: String? = null,
) {
    /** The identity's verification, under the name the identity block reads. */
    val status: IdentiteStatus? get() = identite
}

/** The candidature for [role] (« chauffeur » or « livreur ») through /identite/status and /identite/role. */
class KycViewModel(private val identite: IdentiteApiClient, private val roles: HttpClientWrapper, private val api: ApiClientHolder) : ScreenModel {
    val state = MutableStateFlow(KycUiState())
    /**
     * Set only by load and used as submit's default role.
     */
    private var role = ""

    fun load(role: String) {
        this.role = role
        screenModelScope.launch {
            // The old message is cleared so a past error does not stay on screen during the
            // reload.
            state.update { it.copy(isLoading = true, message = null) }
            val statut = safeApiCall { identite.fetchIdentiteStatus() }
            // If no candidature has this role, the result is null and the screen has none to show.
            val candidature = safeApiCall { fetchIdentiteRole(roles).firstOrNull { it.role == role } }
            state.update {
                // Each result is kept apart, so one failed call does not hide the other's data.
                // When both calls fail, the identity's message is the one shown.
                it.copy(isLoading = false, identite = (statut as? SuccessResult)?.data, candidature = (candidature as? SuccessResult)?.data,
                    message = statut.message() ?: candidature.message())
            }
        }
    }

    /** Sends the candidature for [role] with the vehicle declared; one sending at a time. */
    fun submit(vehicule: VehiculeDeclare, role: String = this.role) {
        // A call made while a sending is in flight is dropped, so the same candidature is not
        // posted twice.
        if (state.value.isSubmitting) return
        state.update { it.copy(isSubmitting = true, message = null) }
        // Only JSON string fields are kept. Numbers, booleans, nulls and nested objects are
        // dropped, so {"marque":"X","places":4} becomes marque → X.
        val documents = JsonCodec.json.encodeToJsonElement(VehiculeDeclare.serializer(), vehicule).jsonObject
            .mapNotNull { (k, v) -> (v as? JsonPrimitive)?.takeIf { it.isString }?.let { k to it.content } }.toMap()
        screenModelScope.launch {
            val sent = safeApiCall { IdentiteRoleCall(api, role, documents, emptyList())() }
            state.update {
                // If the sending fails, sent is false and the earlier candidature stays, with the
                // failure's message.
                it.copy(isSubmitting = false, sent = sent is SuccessResult, candidature = (sent as? SuccessResult)?.data ?: it.candidature, message = sent.message())
            }
        }
    }
}
