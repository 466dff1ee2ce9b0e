/*
 * Holds the health screens' state in one ConsultationsState flow that every action writes to. Most
 * reads go through load, which marks loading, runs the repository calls in a coroutine under
 * safeApiCall and folds the result into whatever the state is by the time they return. Booking
 * keeps its own paiementEnCours and erreurPaiement flags instead of isLoading and error, so a
 * failed payment shows apart from a failed read. Quote requests and reviews are handed to
 * OffreLanceeSubmitJob and ReportOffreJob, which are given this model itself.
 */
package app.presentation

import app.network.ApiException
import app.network.ApiResult
import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.repositories.ConsultationSante
import com.brivaro.app.data.repositories.MedecinSante
import com.brivaro.app.data.repositories.SanteRepository
import com.brivaro.app.data.repositories.AccesCarnetHistorique
import com.brivaro.app.data.repositories.CarnetOtpHistoryFetcher
import com.brivaro.app.data.repositories.EntreeCarnet
import com.brivaro.app.data.repositories.DossierPatientCall
import com.brivaro.app.data.repositories.DossierPatientLu
import com.brivaro.app.data.repositories.healthRecordOtp
import com.brivaro.app.data.repositories.inscriptionMedecinRequest
import com.brivaro.app.data.repositories.GenerateCarnetOtpCall
import com.brivaro.app.data.repositories.OtpGenereResultat
import com.brivaro.app.data.repositories.PrescriptionByIdFetch
import com.brivaro.app.data.repositories.SaveHealthNoteCall
import com.brivaro.app.data.repositories.fetchHealthBook
import com.brivaro.app.data.repositories.healthRecord
import com.brivaro.app.data.repositories.ComparaisonOffres
import com.brivaro.app.data.repositories.ChoixOffre
import com.brivaro.app.data.repositories.FetchOrdonnancesSuspend
import com.brivaro.app.data.repositories.OrdonnanceSante
import com.brivaro.app.data.repositories.choixOffreRequest
import com.brivaro.app.data.repositories.DemandeOffreCall
import com.brivaro.app.data.repositories.DemandeOffreLancee
import com.brivaro.app.data.repositories.SpecialitesFetch
import com.brivaro.app.data.repositories.VocabulaireSante
import com.brivaro.app.data.repositories.annulerConsultation
import com.brivaro.app.data.repositories.createConsultation
import com.brivaro.app.data.repositories.listConsultations
import com.brivaro.app.data.repositories.medecinsSearch
import com.brivaro.app.data.repositories.MedecinSanteRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Santé: the doctors' directory, one doctor, booking a consultation, my consultations. */
data class ConsultationsState(
    val vocabulaire: VocabulaireSante? = null,
    val medecins: List<MedecinSante> = emptyList(),
    val medecin: MedecinSante? = null,
    val consultations: List<ConsultationSante> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
    val paiementEnCours: Boolean = false,
    val erreurPaiement: String? = null,
    val isSubmitting: Boolean = false,
    val offreSubmitted: DemandeOffreLancee? = null,
    val comparaison: ComparaisonOffres? = null,
    val ordonnances: List<OrdonnanceSante> = emptyList(),
    val offreChoisie: ChoixOffre? = null,
    val ordonnance: OrdonnanceSante? = null,
    val carnet: List<EntreeCarnet> = emptyList(),
    val otp: OtpGenereResultat? = null,
    val accesCarnet: List<AccesCarnetHistorique> = emptyList(),
    val praticien: MedecinSante? = null,
    val dossierPatient: DossierPatientLu? = null,
) {
    /** The home list's rows: my consultations. */
    val items: List<ConsultationSante> get() = consultations

    /** A consultation's booking is under way (its payment). */
    val isReserving: Boolean get() = paiementEnCours
}

/**
 * Built by santeModule's factory, so each request for it gets a fresh instance with its own state
 * and scope.
 */
class SanteViewModel(val repository: SanteRepository) : ScreenModel {
    private val _state = MutableStateFlow(ConsultationsState())
    /** The state as the jobs of this model write it. */
    val state: MutableStateFlow<ConsultationsState> get() = _state
    /**
     * A read-only view of _state; consultationsState returns this same flow and state returns the
     * writable one, so all three always show the same value.
     */
    val uiState: StateFlow<ConsultationsState> = _state.asStateFlow()
    val consultationsState: StateFlow<ConsultationsState> get() = uiState

    /**
     * isLoading goes true and the last error is cleared at once, before the coroutine starts.
     * block does the network work and returns a reducer rather than a new state, so its data is
     * applied to the state as it stands when the call ends, keeping changes made meanwhile, such
     * as a booking put at the head of consultations.
     */
    private fun load(block: suspend () -> ConsultationsState.() -> ConsultationsState) {
        _state.update { it.copy(isLoading = true, error = null) }
        screenModelScope.launch {
            // On success the reducer is applied and loading ends; any other result ends loading
            // and sets error from message, which stays null for result kinds message does not map.
            when (val result = safeApiCall { block() }) {
                is SuccessResult -> _state.update { result.data(it).copy(isLoading = false) }
                else -> _state.update { it.copy(isLoading = false, error = message(result)) }
            }
        }
    }

    /**
     * Re-reads only the consultations; every other section keeps its value.
     */
    fun refresh() = loadConsultations()

    /**
     * Runs outside load, so it neither shows loading nor clears or sets error.
     */
    fun chargerVocabulaire() {
        screenModelScope.launch {
            val result = safeApiCall { SpecialitesFetch(repository).fetch() }
            // A failure is dropped and vocabulaire keeps its last value, which stays null until
            // one read succeeds.
            if (result is SuccessResult) _state.update { it.copy(vocabulaire = result.data) }
        }
    }

    /**
     * The results replace the whole medecins list; the other filters are passed on as given, null
     * included.
     */
    fun rechercherMedecins(specialiteId: String?, ville: String? = null, nom: String?, actif: Boolean?) = load {
        val medecins = medecinsSearch(repository, specialiteId, ville, nom, actif?.let { "actif" })
        return@load { copy(medecins = medecins) }
    }

    /**
     * Aliases: one loads a doctor's detail, the other the offer comparison of request demandeId.
     */
    fun openMedecin(medecinId: String) = chargerDetailMedecin(medecinId)
    fun openDemande(demandeId: String) = onOffreSubmitted(demandeId)

    /**
     * The detail goes into medecin, apart from the medecins list, so the directory results stay in
     * place.
     */
    fun chargerDetailMedecin(medecinId: String) = load {
        val medecin = MedecinSanteRequest(repository, medecinId).execute()
        return@load { copy(medecin = medecin) }
    }

    fun loadConsultations() = load {
        val consultations = repository.listConsultations(null)
        return@load { copy(consultations = consultations) }
    }

    /**
     * The list is read again right after the cancel so the rows match the server's view of it, and
     * the reducer replaces the whole list.
     */
    fun cancelConsultation(consultation: ConsultationSante) = load {
        repository.annulerConsultation(consultation.id)
        val consultations = repository.listConsultations(null)
        return@load { copy(consultations = consultations) }
    }

    /** Books a consultation with [medecinId]; [moyenPaiement] is the PIN that pays it from the wallet. */
    fun prendreRendezVous(medecinId: String, dateHeure: String?, moyenPaiement: String) {
        // Uses paiementEnCours and erreurPaiement rather than load's flags, so a failed payment
        // shows without touching error or isLoading.
        _state.update { it.copy(paiementEnCours = true, erreurPaiement = null) }
        screenModelScope.launch {
            // createConsultation returns the ApiResult itself, so no safeApiCall wraps it here;
            // the channel is fixed to "video" and a null dateHeure is sent as an empty string.
            val result = repository.createConsultation(medecinId, "video", dateHeure.orEmpty(), moyenPaiement)
            _state.update {
                // A successful booking goes at the head of the list without a reload; rows [A, B]
                // become [new, A, B].
                if (result is SuccessResult) it.copy(paiementEnCours = false, consultations = listOf(result.data) + it.consultations)
                else it.copy(paiementEnCours = false, erreurPaiement = message(result))
            }
        }
    }

    /**
     * Asks [medecinId] for a consultation by [canal] about [soin] (its motive, none when null), paid
     * with [pin] when the doctor charges; once booked it is listed first and [onDone] runs.
     */
    fun demanderConsultation(medecinId: String, canal: String, soin: String?, pin: String?, onDone: () -> Unit) {
        _state.update { it.copy(paiementEnCours = true, erreurPaiement = null) }
        screenModelScope.launch {
            // soin takes the argument prendreRendezVous fills with the time, sent empty when null;
            // pin is passed as given, null included.
            val result = repository.createConsultation(medecinId, canal, soin.orEmpty(), pin)
            _state.update {
                if (result is SuccessResult) it.copy(paiementEnCours = false, consultations = listOf(result.data) + it.consultations)
                else it.copy(paiementEnCours = false, erreurPaiement = message(result))
            }
            // onDone runs only on success and after the state already holds the new row, so
            // whatever it opens sees that booking first.
            if (result is SuccessResult) onDone()
        }
    }

    /**
     * Books [medecin] in [contexte]'s mode, paid with its PIN; the route takes no time, so [creneau]
     * goes with the [motif] it describes.
     */
    fun reserverConsultation(medecin: MedecinSante, creneau: String, motif: String, contexte: domain.ReservationContext, onDone: () -> Unit) =
        demanderConsultation(medecin.id, contexte.mode, listOf(creneau, motif).filter { it.isNotBlank() }.joinToString(" — "), contexte.pin, onDone)

    /**
     * Replaces the prescriptions list; a failure keeps the old list and sets error.
     */
    fun chargerOrdonnances() = load {
        val ordonnances = FetchOrdonnancesSuspend(repository).fetch()
        return@load { copy(ordonnances = ordonnances) }
    }

    fun ouvrirOrdonnance(id: String?) = load {
        // A null id makes no call and sets ordonnance back to null.
        val ordonnance = id?.let { PrescriptionByIdFetch(repository, it).fetch() }
        return@load { copy(ordonnance = ordonnance) }
    }

    /** The health record: its entries and the codes given to doctors. */
    fun chargerCarnet() = load {
        // Entries and access history are read one after the other in one block, so unless both
        // succeed neither is applied.
        val carnet = repository.fetchHealthBook()
        val acces = CarnetOtpHistoryFetcher(repository).fetch()
        return@load { copy(carnet = carnet, accesCarnet = acces) }
    }

    fun ajouterEntreeCarnet(type: String, titre: String, contenu: String, medecinNom: String?) = load {
        // The note is saved before the record is read again, so carnet shows the server's copy
        // with the new entry.
        SaveHealthNoteCall(repository, type, titre, contenu, medecinNom)()
        val carnet = repository.fetchHealthBook()
        return@load { copy(carnet = carnet) }
    }

    fun supprimerEntreeCarnet(id: String) = load {
        // healthRecord is called with the entry id, then the record is re-read so carnet reflects
        // the server after that call.
        healthRecord(repository, id)
        val carnet = repository.fetchHealthBook()
        return@load { copy(carnet = carnet) }
    }

    /** A one-time code that opens the record to doctor [medecinId]. */
    fun partagerCarnet(medecinId: String) = load {
        // The access history is read only after the code is generated, so accesCarnet is fetched
        // once that code exists.
        val otp = GenerateCarnetOtpCall(repository, medecinId)
        val acces = CarnetOtpHistoryFetcher(repository).fetch()
        return@load { copy(otp = otp, accesCarnet = acces) }
    }

    /** The practitioner's side: registering as a doctor, then a patient's record opened with the code he was given. */
    fun inscrirePraticien(nom: String, specialite: String, telephone: String, tarif: Int) = load {
        // The call fills InscriptionMedecinRequete by position: nom, specialite, description, telephone, region, tarif, modes.
        val medecin = inscriptionMedecinRequest(repository, nom, specialite, "", telephone, "", tarif, listOf("video"))
        // Kept in praticien, apart from medecin, so the doctor open in the directory is not
        // overwritten.
        return@load { copy(praticien = medecin) }
    }

    fun ouvrirDossierPatient(patientId: String, code: String?) = load {
        // With a code, healthRecordOtp is called with it before the record is read; a null code
        // goes straight to reading it.
        code?.let { healthRecordOtp(repository, patientId, it) }
        val dossier = DossierPatientCall(repository, patientId)()
        return@load { copy(dossierPatient = dossier) }
    }

    /** Asks the pharmacies for quotes on a prescription; the offers follow (onOffreSubmitted). */
    fun demanderDevis(ordonnanceId: String) {
        // Runs outside load, so nothing here shows loading or error; the job is given this model
        // and the prescription id.
        screenModelScope.launch { OffreLanceeSubmitJob(this@SanteViewModel, ordonnanceId, null, null)() }
    }

    /**
     * The choice goes into offreChoisie; comparaison keeps its value.
     */
    fun choisirOffre(demandeId: String, offreId: String) = load {
        val choix = choixOffreRequest(repository, demandeId, offreId)
        return@load { copy(offreChoisie = choix) }
    }

    /** After a quote request is sent (OffreLanceeSubmitJob), the pharmacies' offers are compared. */
    fun onOffreSubmitted(demandeId: String) = load {
        // The comparison replaces any earlier one wholesale.
        val comparaison = DemandeOffreCall(repository, demandeId)()
        return@load { copy(comparaison = comparaison) }
    }

    /** Rates consultation [consultationId] [note] out of 5 with [commentaire] (ReportOffreJob). */
    fun noterConsultation(consultationId: String, note: Int, commentaire: String) {
        // Like demanderDevis, the job runs in this model's scope without load's flags.
        screenModelScope.launch { ReportOffreJob(this@SanteViewModel, consultationId, note, commentaire)() }
    }

    /** After a review is sent (ReportOffreJob), the consultations are read again. */
    fun onReportSent(@Suppress("UNUSED_PARAMETER") message: String?) = loadConsultations()

    /**
     * Only clears the flags; a booking coroutine already launched keeps running and still writes
     * its result when it returns.
     */
    fun annulerPaiement() = _state.update { it.copy(paiementEnCours = false, erreurPaiement = null) }

    /**
     * Turns a result into its text: the server's message for ErrorResult, a fixed network text for
     * NetworkError, and null for anything else.
     */
    private fun message(result: ApiResult<*>) = when (result) {
        is ErrorResult -> result.message
        is NetworkError -> "Erreur réseau."
        else -> null
    }
}
