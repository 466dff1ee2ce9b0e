package com.brivaro.app.feature.immobilier

import app.immobilier.remote.ImmobilierRepository
import app.mapping.LitigeFormMapper
import app.network.SuccessResult
import app.result.errorMessage
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.core.auth.AuthManager
import app.feature.immobilier.ListingState
import com.brivaro.app.data.immobilier.CorpsOuvertureLitige
import com.brivaro.app.data.immobilier.CorpsReponseLitige
import com.brivaro.app.data.immobilier.DisponibiliteSejour
import com.brivaro.app.data.immobilier.LitigeSejour
import com.brivaro.app.domain.immobilier.STATUTS_AVEC_LITIGE
import com.brivaro.app.data.immobilier.ReservationSejour
import com.brivaro.app.domain.immobilier.FUSEAU_SERVEUR_SEJOUR
import com.brivaro.app.domain.immobilier.GesteSejour
import app.immobilier.screens.SejoursIntent
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.todayIn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** A stay reservation's page: the reservation, the gesture sent, the problem report being written. */
data class EtatReservationSejour(
    val reservation: ReservationSejour? = null,
    val userId: String? = null,
    val chargement: Boolean = false,
    val erreur: String? = null,
    val message: String? = null,
    val gesteEnCours: Boolean = false,
    /** The report being written (motif, account), null when none is open. */
    val signalement: CorpsOuvertureLitige? = null,
    val envoiSignalement: Boolean = false,
    val erreurOuverture: String? = null,
    /** The stay's dispute once one is open, and the other party's answer being written. */
    val litige: LitigeSejour? = null,
    val reponseLitige: ListingState = ListingState(),
    /** Why the dispute action (`LitigeSubmitAction`) did not send the answer typed. */
    val erreurReponse: String? = null,
    /** A comment being written on the stay (at most 4000 characters) and why it was refused; the stays' filter. */
    val commentaire: String = "",
    val erreurCommentaire: String? = null,
    val filtre: app.feature.immobilier.SejourFiltre? = null,
) {
    /** The report's names on the page (`erreurSignalement`) and in the dispute action (`formulaire`, `envoiEnCours`, `reponse`). */
    val erreurSignalement get() = erreurOuverture
    val formulaire get() = signalement
    val envoiEnCours get() = envoiSignalement || reponseLitige.envoiEnCours
    val reponse get() = reponseLitige.texte
}

/** My stays, as guest and as host: running ones first, the others in the history. */
data class SejoursUiState(
    val voyageur: List<ReservationSejour> = emptyList(),
    val hote: List<ReservationSejour> = emptyList(),
    val chargement: Boolean = false,
    val envoiEnCours: Boolean = false,
    val erreur: String? = null,
    val message: String? = null,
    val connecte: Boolean = true,
    /** A property's stays calendar (`app.immobilier.screens.SejoursScreen`): its next days, and the day picked. */
    val disponibilites: List<DisponibiliteSejour> = emptyList(),
    val dateChoisie: LocalDate? = null,
) {
    val articlesEnCours = (voyageur + hote).filter { it.statut in setOf("demandee", "confirmee", "en_cours") }
    val articlesHistorique = (voyageur + hote).filter { it !in articlesEnCours }
    /** Stays whose arrival or departure is still ahead. */
    val articlesActifs = articlesEnCours.filter { it.statut != "demandee" }
    /** Confirmed stays not checked in on their arrival day, running ones past their departure. */
    val articlesEnRetard get() = Clock.System.todayIn(FUSEAU_SERVEUR_SEJOUR).toString().let { jour ->
        articlesActifs.filter { (it.statut == "confirmee" && it.dateArrivee.take(10) < jour) || (it.statut == "en_cours" && it.dateDepart.take(10) < jour) }
    }
    /** What my running stays hold in escrow. */
    val montantPaiement = articlesEnCours.sumOf { it.resteAuSequestre }
    /** My stays as guest and as host, under the names the tabs' titles read. */
    val guestStays get() = voyageur
    val hostStays get() = hote
}

/** A stay reservation seen by its guest or host: gestures and the dispute. */
class SejoursViewModel(private val api: ImmobilierRepository, private val auth: AuthManager) : ScreenModel {
    internal val etat = MutableStateFlow(EtatReservationSejour())
    /** Mutable: the glue's dispute form (`app.ui.screens.ActionReference` 26, 27) opens and closes on it. */
    val state: MutableStateFlow<EtatReservationSejour> = etat
    private val liste = MutableStateFlow(SejoursUiState())
    val uiState: StateFlow<SejoursUiState> = liste

    fun onIntent(intent: SejoursIntent) {
        if (intent is SejoursIntent.SoumettreReleve) liste.update { it.copy(envoiEnCours = true, message = null) }
        else liste.update { it.copy(chargement = true, connecte = auth.currentSession() != null) }
        screenModelScope.launch {
            if (intent is SejoursIntent.SoumettreReleve) {
                val verdict = api.gesteSejour(intent.geste, intent.reservation.id, intent.saisie)
                liste.update { it.copy(envoiEnCours = false, message = (verdict as? SuccessResult)?.data?.message, erreur = verdict.errorMessage) }
            }
            val result = api.mesReservations()
            val data = (result as? SuccessResult)?.data
            liste.update { it.copy(chargement = false, voyageur = data?.voyageur ?: it.voyageur, hote = data?.hote ?: it.hote, erreur = result.errorMessage ?: it.erreur.takeIf { intent is SejoursIntent.SoumettreReleve }) }
        }
    }

    fun load(id: String) {
        etat.update { it.copy(chargement = true, userId = auth.currentSession()?.userId) }
        screenModelScope.launch {
            val result = api.reservationSejour(id)
            val data = (result as? SuccessResult)?.data
            etat.update { it.copy(chargement = false, reservation = data ?: it.reservation, erreur = result.errorMessage, litige = if (data == null || (data.id == it.reservation?.id && data.statut in STATUTS_AVEC_LITIGE)) it.litige else null) }
            if ((result as? SuccessResult)?.data?.statut in STATUTS_AVEC_LITIGE) {
                (api.litigeSejour(id) as? SuccessResult)?.let { litige -> etat.update { it.copy(litige = litige.data) } }
            }
        }
    }

    /** Loads reservation [id], unless it is already the one shown and not [force]d. */
    fun load(id: String, force: Boolean) {
        if (force || state.value.reservation?.id != id) load(id)
    }

    /** Reads property [bienId]'s next days into the stays calendar. */
    internal suspend fun chargerDisponibilites(bienId: String) {
        liste.update { it.copy(chargement = true, erreur = null) }
        val result = api.disponibilites(bienId)
        liste.update { it.copy(chargement = false, disponibilites = (result as? SuccessResult)?.data ?: it.disponibilites, erreur = result.errorMessage) }
    }

    /** The day picked on the stays calendar. */
    fun selectDate(date: LocalDate) = liste.update { it.copy(dateChoisie = date) }

    fun modifierReponseLitige(texte: String) = etat.update { it.copy(reponseLitige = it.reponseLitige.copy(texte = texte, erreur = null)) }

    /** Sends my version of the dispute on [reservation], checked as the form's rules say; once given it can't change. */
    fun repondreLitige(reservation: ReservationSejour) {
        val corps = LitigeFormMapper.buildReponseLitige(etat.value.reponseLitige.texte)
            .getOrElse { e -> return etat.update { it.copy(reponseLitige = it.reponseLitige.copy(erreur = e.message)) } }
        etat.update { it.copy(reponseLitige = it.reponseLitige.copy(envoiEnCours = true, erreur = null)) }
        screenModelScope.launch { repondreLitige(reservation, corps) }
    }

    /** Sends the answer [corps], already checked, to the dispute on [reservation]. */
    suspend fun repondreLitige(reservation: ReservationSejour, corps: CorpsReponseLitige) {
        etat.update { it.copy(reponseLitige = it.reponseLitige.copy(envoiEnCours = true, erreur = null), erreurReponse = null) }
        val result = api.repondreLitige(reservation.id, corps)
        etat.update {
            if (result is SuccessResult) it.copy(litige = result.data, reponseLitige = ListingState(), message = "Votre version est transmise.")
            else it.copy(reponseLitige = it.reponseLitige.copy(envoiEnCours = false, erreur = result.errorMessage))
        }
    }

    /** Reads the reservation [id] again, with its dispute. */
    fun chargerLitige(id: String) = load(id)

    /** Shows [reservation] again, its messages cleared. */
    fun reset(reservation: ReservationSejour?) = etat.update { it.copy(reservation = reservation, erreur = null, message = null) }

    /** A problem met on the spot opens the report with its [motif]. */
    fun enregistrerGesteHorsLigne(motif: String) = etat.update { it.copy(signalement = CorpsOuvertureLitige(motif, ""), erreurOuverture = null) }

    fun modifierSignalement(signalement: CorpsOuvertureLitige) = etat.update { it.copy(signalement = signalement) }

    fun abandonnerSignalement() = etat.update { it.copy(signalement = null, erreurOuverture = null) }
    /** The report dialog shown or put away; put away, the report written is dropped. */
    fun setDialogVisible(visible: Boolean) { if (!visible) abandonnerSignalement() }

    fun envoyerSignalement(reservation: ReservationSejour) {
        val brouillon = etat.value.signalement ?: return
        val corps = LitigeFormMapper.buildOuvertureLitige(brouillon.motif, brouillon.description)
            .getOrElse { e -> return etat.update { it.copy(erreurOuverture = e.message) } }
        etat.update { it.copy(envoiSignalement = true, erreurOuverture = null) }
        screenModelScope.launch { ouvrirLitige(reservation, corps) }
    }

    /** Opens the dispute on [reservation] with the report [corps], already checked. */
    suspend fun ouvrirLitige(reservation: ReservationSejour, corps: CorpsOuvertureLitige) {
        etat.update { it.copy(envoiSignalement = true, erreurOuverture = null) }
        val result = api.ouvrirLitige(reservation.id, corps)
        etat.update {
            if (result is SuccessResult) it.copy(envoiSignalement = false, signalement = null, litige = result.data, message = "Litige ouvert : le séquestre reste bloqué.")
            else it.copy(envoiSignalement = false, erreurOuverture = result.errorMessage)
        }
    }

    /** Sends [geste] ([saisie]: the reason of a cancellation or refusal), then reloads the reservation. */
    fun deposerGeste(geste: GesteSejour, reservation: ReservationSejour, saisie: String) {
        etat.update { it.copy(gesteEnCours = true, erreur = null, message = null) }
        screenModelScope.launch {
            val result = api.gesteSejour(geste, reservation.id, saisie)
            etat.update { it.copy(gesteEnCours = false, message = (result as? SuccessResult)?.data?.message, erreur = result.errorMessage) }
            if (result is SuccessResult) load(reservation.id)
        }
    }
}
