package app.galrarel.screen

import app.immobilier.remote.ImmobilierRepository
import app.network.SuccessResult
import app.result.errorMessage
import app.result.valueOrNull
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.brivaro.app.feature.dortalin.EtatLotissement
import com.brivaro.app.feature.dortalin.ImmeubleProgramme
import com.brivaro.app.data.dortalin.ReservationParcelle

/**
 * The parcel page's reservation: my hold on the parcel ([blocage], waiting for the developer's
 * decision), the last error, whether « Confirmer la réservation » may run, and the sheet shown
 * ([type] « reservation » while the confirmation sheet is open).
 */
data class ReservationState(
    val blocage: ReservationParcelle? = null,
    val erreur: String? = null,
    val confirmable: Boolean = false,
    val type: String? = null,
    /** The conversation with the developer about the project, and the developer's id in it. */
    val conversationId: String? = null,
    val recipientId: String? = null,
    /** A message to the developer is being sent. */
    val isSending: Boolean = false,
)

/**
 * A subdivision or building programme and the reservation of one of its parcels: the
 * subdivision's page model (`LotissementViewModel`, its other name) and its parcel page's.
 */
class DossierRepository(val repository: ImmobilierRepository) : ScreenModel {
    val etat = MutableStateFlow(EtatLotissement())
    /** The parcel page's reservation (its bar and confirmation sheet). */
    val uiState = MutableStateFlow(ReservationState())
    private var projetCourant: String? = null

    fun chargerProjet(projetId: String, parcelleInitiale: String?) {
        projetCourant = projetId
        screenModelScope.launch {
            etat.update { it.copy(chargement = true, erreur = null) }
            val r = repository.projetDortalin(projetId)
            val fiche = r.valueOrNull
            val immeuble = if (fiche?.projet?.nature == "programme_immobilier") repository.batimentsDortalin(projetId).valueOrNull?.let(::ImmeubleProgramme) else null
            etat.update { it.copy(chargement = false, fiche = fiche, erreur = r.errorMessage, immeuble = immeuble, parcelleSelectionnee = parcelleInitiale ?: it.parcelleSelectionnee) }
        }
    }

    /** Chooses parcel [id] on the plan, or none. */
    fun selectionner(id: String?) = etat.update { it.copy(parcelleSelectionnee = id, message = "") }

    /** Holds parcel [parcelleId] for me, with [message] for the developer; the plan is read again. */
    fun reserver(projetId: String, parcelleId: String, message: String) {
        if (etat.value.reservationEnCours) return
        screenModelScope.launch {
            etat.update { it.copy(reservationEnCours = true, erreur = null) }
            val r = repository.reserverParcelle(parcelleId, message)
            etat.update { it.copy(reservationEnCours = false, erreur = r.errorMessage,
                message = if (r is SuccessResult) "Parcelle ${r.data.numero} réservée : en attente de la décision du porteur." else "") }
            if (r is SuccessResult) chargerProjet(projetId, parcelleId)
        }
    }

    /** The parcel page's load: the project, parcel [parcelleId] chosen, and my hold on it if I have one. */
    fun load(projetId: String, parcelleId: String?) {
        chargerProjet(projetId, parcelleId)
        if (parcelleId != null) screenModelScope.launch {
            val mien = repository.mesReservationsParcelles().valueOrNull.orEmpty()
                .firstOrNull { it.parcelleId == parcelleId && it.statut == "temporaire" }
            uiState.update { it.copy(blocage = mien) }
        }
    }

    fun select(parcelleId: String?) = selectionner(parcelleId)

    /** Opens the confirmation sheet of the parcel chosen. */
    fun ouvrirReservation() = uiState.update { it.copy(type = "reservation", erreur = null, confirmable = true) }

    /** Holds the parcel chosen for me with [message] for the developer; [onConfirm] once it is held. */
    fun confirmerReservation(message: String, onConfirm: () -> Unit) {
        val parcelleId = etat.value.parcelleSelectionnee ?: return
        val projetId = projetCourant ?: return
        if (!uiState.value.confirmable) return
        uiState.update { it.copy(confirmable = false, erreur = null) }
        screenModelScope.launch {
            val r = repository.reserverParcelle(parcelleId, message.trim())
            if (r is SuccessResult) {
                uiState.update { it.copy(blocage = r.data, type = null) }
                onConfirm()
                chargerProjet(projetId, parcelleId)
            } else uiState.update { it.copy(erreur = r.errorMessage, confirmable = true) }
        }
    }
}

/** The glue's names for the subdivision page's model and state (`ScreenBuilderLambda` 7). */
typealias ParcelleSelection = DossierRepository
typealias ParcelleUiState = com.brivaro.app.feature.dortalin.EtatLotissement
