/*
 * Keeps the parcel reservations in a map keyed by id, so each later result replaces its entry in
 * place. Paying and cancelling each follow the same order: open a dialog that stores its target,
 * then send while a flag blocks a second send, then close. On success the reservation the server
 * returns goes back into the map and a message is set. On failure the dialog stays open and shows
 * the error.
 */
package com.brivaro.app.feature.dortalin

import app.galrarel.screen.PaiementEcheance
import app.galrarel.screen.ReservationState2
import app.immobilier.remote.ImmobilierRepository
import app.network.SuccessResult
import app.result.errorMessage
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.dortalin.EcheanceParcelle
import com.brivaro.app.data.dortalin.ReservationParcelle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** My parcel reservations: an instalment paid with the PIN, a reservation cancelled with its reason. */
class MesReservationsGalrarelViewModel(val repository: ImmobilierRepository) : ScreenModel {
    val state = MutableStateFlow(ReservationState2())

    /**
     * Replaces the whole map with the server's list, keyed by id. On failure the previous
     * reservations stay and only the error is recorded. Both outcomes clear loading.
     */
    fun load() {
        screenModelScope.launch {
            val r = repository.mesReservationsParcelles()
            state.update { s ->
                if (r is SuccessResult) s.copy(loading = false, error = null, reservations = r.data.associateBy { it.id })
                else s.copy(loading = false, error = r.errorMessage)
            }
        }
    }

    /** Opens [id]'s instalments, or closes them when it is already open. */
    fun select(id: String) = state.update { it.copy(selectedId = if (it.selectedId == id) null else id) }

    fun openPayment(reservation: ReservationParcelle, echeance: EcheanceParcelle) =
        state.update { it.copy(payment = PaiementEcheance(reservation, echeance), paymentError = null) }

    fun closePayment() = state.update { it.copy(payment = null, paymentError = null) }

    /**
     * Does nothing when no instalment dialog is open or a payment is already running. The dialog's
     * reservation and instalment are read here, before the coroutine starts, so the request uses
     * what was open at the call.
     */
    fun pay(pin: String) {
        val p = state.value.payment ?: return
        if (state.value.paymentLoading) return
        screenModelScope.launch {
            state.update { it.copy(paymentLoading = true, paymentError = null) }
            val r = repository.payerEcheance(p.reservation.id, p.echeance.id, pin)
            // On success, `+ (id to data)` overwrites the stored reservation that has the returned
            // id, then closes the dialog. On failure the dialog stays open with paymentError, and
            // the PIN can be tried again.
            state.update { s ->
                if (r is SuccessResult) s.copy(paymentLoading = false, payment = null, reservations = s.reservations + (r.data.id to r.data),
                    message = "Échéance « ${p.echeance.libelle} » payée.")
                else s.copy(paymentLoading = false, paymentError = r.errorMessage)
            }
        }
    }

    fun openCancel(reservation: ReservationParcelle) = state.update { it.copy(cancelTarget = reservation, cancelError = null) }

    fun closeCancel() = state.update { it.copy(cancelTarget = null, cancelError = null) }

    /**
     * Has the same guards as pay: a cancel dialog must be open and no cancellation may be running.
     * The reason is trimmed before it is sent, so "  trop cher " goes out as "trop cher".
     */
    fun annuler(motif: String) {
        val cible = state.value.cancelTarget ?: return
        if (state.value.cancelling) return
        screenModelScope.launch {
            state.update { it.copy(cancelling = true, cancelError = null) }
            val r = repository.annulerReservationParcelle(cible.id, motif.trim())
            // The parcel number in the message comes from the reservation captured before the
            // call, not from the server's reply.
            state.update { s ->
                if (r is SuccessResult) s.copy(cancelling = false, cancelTarget = null, reservations = s.reservations + (r.data.id to r.data),
                    message = "Réservation de la parcelle ${cible.numero} annulée.")
                else s.copy(cancelling = false, cancelError = r.errorMessage)
            }
        }
    }
}
