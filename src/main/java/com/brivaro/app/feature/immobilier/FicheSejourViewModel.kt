package com.brivaro.app.feature.immobilier

import app.immobilier.remote.ImmobilierRepository
import app.immobilier.screens.SejourFicheScreen
import app.network.SuccessResult
import app.result.errorMessage
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.immobilier.BienDetail
import com.brivaro.app.data.immobilier.CorpsDemandeSejour
import com.brivaro.app.data.immobilier.CorpsDevisSejour
import com.brivaro.app.data.immobilier.DevisSejour
import com.brivaro.app.data.immobilier.ReservationSejour
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate

/** The stay page: the property, the dates chosen, their quote, the PIN and the request sent. */
data class FicheSejourEtat(
    val bienId: String = "",
    val bien: BienDetail? = null,
    val dateArrivee: LocalDate? = null,
    val dateDepart: LocalDate? = null,
    /** The travellers (the glue's `nombrePersonnes`: `app.ui.lambda.ScreenActionLambda` 14 sets it). */
    val nombrePersonnes: Int = 1,
    val devisSejour: DevisSejour? = null,
    val pin: String = "",
    val demandeEnCours: Boolean = false,
    val reservation: ReservationSejour? = null,
    val erreur: String? = null,
) {
    /** The quote of the dates chosen now, none while they change. */
    fun devis(): DevisSejour? = devisSejour?.takeIf { it.dateArrivee == dateArrivee.toString() && it.dateDepart == dateDepart.toString() }

    val voyageurs get() = nombrePersonnes

    /** The property booked and whether its dates are quoted, under the names the PIN dialog's glue reads (`ScreenActionLambda` 13). */
    val annonceId get() = bienId.ifEmpty { null }
    fun estValide() = devis() != null

    /** The quoted dates and travellers as the booking sends them, none while they are not quoted. */
    fun corpsDevis(): CorpsDevisSejour? = devis()?.let { CorpsDevisSejour(it.dateArrivee, it.dateDepart, nombrePersonnes) }
}

class FicheSejourViewModel(private val api: ImmobilierRepository) : ScreenModel {
    val state = MutableStateFlow(FicheSejourEtat())
    val etat: StateFlow<FicheSejourEtat> = state

    /** Loads the property of [ecran] and quotes the dates it came with, when they are not past. */
    fun charger(ecran: SejourFicheScreen, aujourdhui: LocalDate) {
        state.value = FicheSejourEtat(ecran.bienId, nombrePersonnes = ecran.voyageurs.coerceIn(1, ecran.capaciteMax ?: 50))
        screenModelScope.launch {
            val bien = api.bien(ecran.bienId)
            state.update { it.copy(bien = (bien as? SuccessResult)?.data, erreur = bien.errorMessage) }
        }
        val arrivee = ecran.arrivee?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
        val depart = ecran.depart?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
        if (arrivee != null && depart != null) choisirDates(arrivee, depart, aujourdhui)
    }

    /** Reads the property [id] again (the fiche's retry); unless [force], only while none is shown. */
    fun load(id: String, force: Boolean) {
        if (!force && state.value.bien != null) return
        screenModelScope.launch {
            val bien = api.bien(id)
            state.update { it.copy(bien = (bien as? SuccessResult)?.data ?: it.bien, erreur = bien.errorMessage) }
        }
    }

    fun choisirDates(arrivee: LocalDate, depart: LocalDate, aujourdhui: LocalDate) {
        if (arrivee < aujourdhui || depart <= arrivee) return state.update { it.copy(erreur = "Choisissez une arrivée à partir d'aujourd'hui et un départ après elle.") }
        state.update { it.copy(dateArrivee = arrivee, dateDepart = depart, erreur = null) }
        screenModelScope.launch {
            val e = state.value
            val devis = api.devisSejour(e.bienId, CorpsDevisSejour(arrivee.toString(), depart.toString(), e.voyageurs))
            state.update { it.copy(devisSejour = (devis as? SuccessResult)?.data, erreur = devis.errorMessage) }
        }
    }

    /** Quotes the dates chosen again (the travellers changed: glue `ScreenActionLambda` 14); past dates are refused as [choisirDates] does. */
    fun recalculer(aujourdhui: LocalDate) {
        val e = state.value
        if (e.dateArrivee != null && e.dateDepart != null) choisirDates(e.dateArrivee, e.dateDepart, aujourdhui)
    }

    fun saisirPin(pin: String) = state.update { it.copy(pin = pin.filter(Char::isDigit).take(6)) }

    /** Books the quoted dates: the total goes into escrow and the dates are held until the host answers. */
    fun demanderSejour(message: String) {
        val e = state.value
        val devis = e.devis() ?: return
        screenModelScope.launch {
            reserver(e.bienId, CorpsDemandeSejour(devis.dateArrivee, devis.dateDepart, e.voyageurs, message.takeIf { it.isNotBlank() }, e.pin))
        }
    }

    internal suspend fun reserver(bienId: String, corps: CorpsDemandeSejour) {
        state.update { it.copy(demandeEnCours = true, erreur = null) }
        val result = api.reserverSejour(bienId, corps)
        state.update { it.copy(demandeEnCours = false, reservation = (result as? SuccessResult)?.data ?: it.reservation, erreur = result.errorMessage) }
    }
}

/** Books [sejour]'s quoted dates of [bienId] with the PIN [pin] typed in the confirmation dialog (glue `app.ui.lambda.ScreenActionLambda` 13). */
class ConfirmationSejourJob(
    private val viewModel: FicheSejourViewModel,
    private val sejour: CorpsDevisSejour,
    @Suppress("UNUSED_PARAMETER") etat: FicheSejourEtat,
    private val pin: String,
    private val bienId: String,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        viewModel.reserver(bienId, CorpsDemandeSejour(sejour.dateArrivee, sejour.dateDepart, sejour.nombreVoyageurs, null, pin))
}
