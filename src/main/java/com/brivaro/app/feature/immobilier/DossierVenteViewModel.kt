/*
 * Loads the sale's file for one parcel reservation into a single state. The state records which
 * reservation it belongs to, so a late reply for another reservation is dropped.
 */
package com.brivaro.app.feature.immobilier

import app.immobilier.remote.ImmobilierRepository
import app.result.errorMessage
import app.result.valueOrNull
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.dortalin.ReservationParcelle
import com.brivaro.app.data.immobilier.DossierDeLaVente
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The sale's file of a parcel reservation (`GET /immobilier/dortalin/reservations/{id}/dossier`), absent before the contract. */
data class DossierReservationEtat(val reservationId: String? = null, val dossier: DossierDeLaVente? = null, val chargement: Boolean = false, val erreur: String? = null)

class DossierVenteViewModel(val repository: ImmobilierRepository) : ScreenModel {
    val state = MutableStateFlow(DossierReservationEtat())

    /**
     * Resets the state to the new reservation, which clears any previous file and error. The
     * result is applied only while reservationId still matches. If A is loaded and then B, A's
     * slower reply is ignored.
     */
    fun load(reservation: ReservationParcelle) {
        state.value = DossierReservationEtat(reservation.id, chargement = true)
        screenModelScope.launch {
            val r = repository.dossierReservation(reservation.id)
            state.update { if (it.reservationId != reservation.id) it else it.copy(chargement = false, dossier = r.valueOrNull, erreur = r.errorMessage) }
        }
    }
}
