/*
 * Keeps the whole intercity booking screen in one MutableStateFlow and changes it only through
 * copy updates. Search filters feed search and rechercher. validerTrajet opens a pending
 * reservation, reserve sends it and submit closes it. Network work runs in screenModelScope and
 * writes its outcome back into the same state. choisirMoyen, modifierPlacesReservation and reserve
 * act only while the reservation field is non-null, so validerTrajet must come first.
 */
package app.transport.interurbain

import app.data.network.WalletClient
import app.math.NetworkErrors
import app.network.ErrorResult
import app.network.SuccessResult
import app.network.safeApiCall
import com.brivaro.app.data.transport.createReservation
import com.brivaro.app.data.transport.searchTrajets
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.auth.AuthStore
import com.brivaro.app.data.transport.HttpClientHolder
import com.brivaro.app.domain.transport.CorpsReservationInterurbaine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.brivaro.app.domain.transport.TrajetInterurbain
import java.util.UUID
import kotlinx.datetime.LocalDate

/**
 * authRepository is not a property; it is used only while the initial state is built.
 */
class ReservationScreenModel(
    internal val repository: HttpClientHolder,
    internal val walletRepository: WalletClient,
    authRepository: AuthStore,
) : ScreenModel {
    /**
     * The signed-in user's id is read once, when the model is created; a later sign-in is not
     * picked up here.
     */
    internal val state = MutableStateFlow(
        RechercheInterurbainState(
            InterurbainTab.RECHERCHER,
            "",
            "",
            null,
            1,
            SortOrder.HEURE,
            false,
            null,
            emptyList(),
            null,
            false,
            false,
            null,
            null,
            null,
            authRepository.currentUserId(),
        ),
    )
    val stateFlow: StateFlow<RechercheInterurbainState> = state.asStateFlow()
    /** The state under the name the glue's setters (`PaymentCallbackDispatcher` 0–4) give it. */
    val uiState: MutableStateFlow<RechercheInterurbainState> get() = state

    fun changerDepart(ville: String) = state.update { it.copy(depart = ville) }
    fun changerArrivee(ville: String) = state.update { it.copy(arrivee = ville) }
    fun choisirJour(jour: LocalDate?) = state.update { it.copy(jour = jour) }
    fun changerTri(tri: SortOrder) = state.update { it.copy(tri = tri) }
    fun ouvrirTrajet(trajet: TrajetInterurbain) = state.update { it.copy(trajetOuvert = trajet) }
    fun fermerTrajet() = state.update { it.copy(trajetOuvert = null) }

    /** Une ligne courante : la saisit et la recherche. */
    fun choisirLigne(depart: String, arrivee: String) {
        state.update { it.copy(depart = depart, arrivee = arrivee) }
        rechercher()
    }

    /** Places de la réservation ouverte, entre 1 et les places libres du trajet. */
    fun modifierPlacesReservation(places: Int) = state.update {
        // Seats are bounded to 1..placesDisponibles, and maxOf keeps that range from being empty.
        // For example, asking for 5 with 3 free gives 3, asking for 0 gives 1, and with 0 free any
        // request gives 1.
        it.copy(reservation = it.reservation?.run { copy(places = places.coerceIn(1, maxOf(1, trajet.placesDisponibles))) })
    }

    fun choisirMoyen(moyen: PaymentMethod) = state.update { it.copy(reservation = it.reservation?.copy(moyen = moyen)) }

    fun selectTab(onglet: InterurbainTab) {
        state.update { it.copy(onglet = onglet) }
    }

    fun search() {
        val filters = state.value
        // The filters are captured once here, so edits made while the request runs are not sent;
        // chargement is only raised inside the coroutine below.
        if (filters.depart.isBlank() || filters.arrivee.isBlank() || filters.chargement) return
        val from = filters.depart.trim()
        val to = filters.arrivee.trim()
        screenModelScope.launch {
            state.update { it.copy(chargement = true) }
            // Any non-success result replaces the list with an empty one instead of keeping
            // earlier results.
            val stats = safeApiCall { repository.searchTrajets(from, to, filters.jour?.toString(), filters.places) }
            state.update { current ->
                current.copy(
                    chargement = false,
                    resultats = if (stats is SuccessResult) stats.data else emptyList(),
                )
            }
        }
    }

    /** Ouvre la réservation de [trajet] (portefeuille par défaut, espèces si le solde ne couvre pas). */
    fun validerTrajet(trajet: TrajetInterurbain) {
        state.update {
            // A fresh UUID becomes this reservation's idempotence key, and reserve sends the same
            // key on every retry. The seat count comes from the search filter, the balance starts
            // null, and the status fields start cleared.
            it.copy(reservation = ReservationEnCours(trajet, it.places, PaymentMethod.PORTEFEUILLE, null, UUID.randomUUID().toString(), false, null, false, null))
        }
        // The wallet step is launched only after the new reservation is already in the state.
        screenModelScope.launch { LoadWalletContinuation.run(this@ReservationScreenModel) }
    }

    /** Recherche les trajets de la ligne saisie ; efface l'issue de la dernière alerte. */
    fun rechercher() {
        val filters = state.value
        // As in search: blank endpoints or a search already loading make this a no-op.
        if (filters.depart.isBlank() || filters.arrivee.isBlank() || filters.chargement) return
        screenModelScope.launch { SearchTripsContinuation.run(this@ReservationScreenModel, filters.depart.trim(), filters.arrivee.trim(), filters.places, filters.jour) }
    }

    /** "Prévenez-moi" : une alerte pour la ligne cherchée (départ → arrivée, places, jour). */
    fun inscrireAlerte() {
        val filters = state.value
        // Unlike rechercher, this has no blank or loading check; the current filters are passed as
        // they are, trimmed.
        screenModelScope.launch { SendAlertContinuation.run(this@ReservationScreenModel, filters.depart.trim(), filters.arrivee.trim(), filters.places, filters.jour) }
    }

    fun reserve(pin: String?) {
        val latest = state.value.reservation ?: return
        // Once envoi or confirmee is set, further calls do nothing.
        if (latest.envoi || latest.confirmee != null) return
        // The code is only sent for wallet payments
        val code = if (latest.moyen == PaymentMethod.PORTEFEUILLE) {
            // For wallet payments a missing PIN makes the call do nothing; a cash payment sends a
            // null code whatever pin holds.
            pin ?: return
        } else {
            null
        }
        screenModelScope.launch {
            // envoi is raised and the earlier error and KYC flag are cleared first, so the UI
            // shows only this attempt's outcome.
            state.update { current ->
                current.copy(
                    reservation = current.reservation?.copy(
                        envoi = true,
                        erreur = null,
                        palierKyc = false,
                    ),
                )
            }
            val body = CorpsReservationInterurbaine(
                latest.trajet.id,
                latest.places,
                latest.moyen.key,
                code,
            )
            // latest is the snapshot taken on entry, so seat or method changes made during the
            // request are not sent.
            val stats = safeApiCall { repository.createReservation(latest.cleIdempotence, body) }
            // If the reservation was closed while the request ran, the result is dropped and the
            // state is left unchanged.
            state.update { current ->
                val reservation = current.reservation ?: return@update current
                if (stats is SuccessResult) {
                    current.copy(
                        reservation = reservation.copy(
                            envoi = false,
                            confirmee = stats.data,
                        ),
                    )
                } else {
                    // HTTP 402 (payment required): fall back to cash
                    val toCash = stats is ErrorResult && stats.code == 402
                    // The error text and the KYC flag come from NetworkErrors. Only a 402
                    // ErrorResult switches to ESPECES: a wallet attempt refused with 402 comes
                    // back as a cash reservation showing its error, and a later reserve then sends
                    // it with no PIN.
                    current.copy(
                        reservation = reservation.copy(
                            moyen = if (toCash) PaymentMethod.ESPECES else reservation.moyen,
                            envoi = false,
                            erreur = NetworkErrors.errorMessage(stats),
                            palierKyc = NetworkErrors.isKycLimitReached(stats),
                        ),
                    )
                }
            }
        }
    }

    fun submit() {
        // Confirmation is read before the reservation is cleared; a search reruns only for a
        // confirmed booking, using the filters still in the state.
        val confirmed = state.value.reservation?.confirmee != null
        state.update { it.copy(reservation = null) }
        if (confirmed) {
            search()
        }
    }
}
