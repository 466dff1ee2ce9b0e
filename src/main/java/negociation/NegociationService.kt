/*
 * Keeps the user's negotiations in one state flow and updates it from calls made through
 * NatifClient. charger reads the current filter, fetches the matching list and drops the answer if
 * the filter changed while it was pending. The action methods each swap only the returned
 * negotiation into the list and set either a success message or an error. aMoiDeRepondre compares
 * the last offer's author with the current session's user to decide whether accepting and refusing
 * apply.
 */
package negociation

import app.math.messageOf
import app.network.SuccessResult
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.core.auth.AuthManager
import com.brivaro.app.domain.misc.Negociation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import negociationapi.NatifClient

/** Which negotiations are listed, by status (`null`: all). */
enum class NegociationFilter(val libelle: String, val statut: String?) {
    /**
     * statut is sent as the list call's statut parameter; TOUTES has null, so no parameter is sent
     * and every negotiation comes back.
     */
    TOUTES("Toutes", null), EN_COURS("En cours", "in_progress"), ACCORD("Accord", "deal"), REFUSEE("Refusées", "rejected")
}

data class NegociationState(
    val filter: NegociationFilter = NegociationFilter.TOUTES,
    val negociations: List<Negociation> = emptyList(),
    val chargement: Boolean = false,
    val erreur: String? = null,
    val message: String? = null,
)

/** The user's negotiations: listed by status, counter-offers, the answer to the other party's offer. */
class NegociationService(internal val client: NatifClient, private val auth: AuthManager) : ScreenModel {
    /**
     * Screens write a new filter straight into this flow; charger has to be called afterwards for
     * the list to follow.
     */
    val state = MutableStateFlow(NegociationState())

    /** The other party made the last offer, so it is this user's turn to answer. */
    fun aMoiDeRepondre(n: Negociation): Boolean =
        n.statut == "in_progress" && n.offres.lastOrNull()?.let { it.auteurId != auth.currentSession()?.userId } == true

    fun charger() {
        screenModelScope.launch {
            state.update { it.copy(chargement = true) }
            // The filter is read once here so the answer can be matched against it after the
            // suspension below.
            val filtre = state.value.filter
            val result = safeApiCall { client.negociations(filtre.statut) }
            // Example: the user moves from EN_COURS to ACCORD while the first call is pending; its
            // answer finds ACCORD and is dropped, and chargement stays true until the second
            // call's answer lands.
            if (state.value.filter != filtre) return@launch
            // A failed call keeps the list already shown, and erreur takes whatever messageOf
            // gives for the result.
            state.update { it.copy(chargement = false, negociations = (result as? SuccessResult)?.data ?: it.negociations, erreur = messageOf(result)) }
        }
    }

    private fun agir(succes: String? = null, action: suspend () -> Negociation) {
        screenModelScope.launch {
            // Only the negotiation whose id matches the returned one is replaced; if none matches,
            // the list stays as it was. A failure sets erreur but leaves message untouched.
            when (val result = safeApiCall { action() }) {
                is SuccessResult -> state.update { s -> s.copy(negociations = s.negociations.map { if (it.id == result.data.id) result.data else it }, erreur = null, message = succes) }
                else -> state.update { it.copy(erreur = messageOf(result)) }
            }
        }
    }

    /** Runs [action] on the negotiation [id] and, once it succeeds, shows [succes] (glue `LambdaDispatcher` 21). */
    fun runAction(@Suppress("UNUSED_PARAMETER") id: String, succes: String, action: suspend () -> Negociation) {
        agir(succes, action)
    }

    /**
     * proposer, accepter and refuser pass no succes, so a successful call resets message to null.
     */
    fun proposer(id: String, montant: Long) = agir { client.proposer(id, montant) }
    fun accepter(id: String, pin: String) = agir { client.repondre(id, true, pin) }
    fun refuser(id: String) = agir { client.repondre(id, false, null) }
}
