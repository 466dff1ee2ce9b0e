package domain

import app.presentation.IdentiteRepository
import app.presentation.LogisticsViewModel
import app.presentation.MissionsViewModel
import app.presentation.OffreLanceeSubmitJob
import app.presentation.SanteViewModel
import app.math.messageOf
import app.network.SuccessResult
import app.network.safeApiCall
import com.brivaro.app.data.repositories.medecinsSearch
import feature.abonnement.plans.PlansActionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** The hand-over of the parcel [codeColis] confirmed with the recipient's SMS code [otp]. */
class OtpVerifyJob(private val viewModel: LogisticsViewModel, private val codeColis: String, private val otp: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.confirmDelivery(codeColis, otp)
}

/** A step of the mission open validated by its owner. */
class EtapeValidationJob(private val viewModel: MissionsViewModel, private val missionId: String, private val etapeId: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.state.value.missionDetail?.etapes?.firstOrNull { it.id == etapeId }?.let { viewModel.validerEtape(missionId, it) }
    }
}

/** The mission cancelled once its confirmation dialog is accepted. */
class MissionActionJob(private val viewModel: MissionsViewModel, private val missionId: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.annulerMission(missionId)
}

/** A candidature sent for the role chosen on the roles page. */
class RoleChangeJob(private val viewModel: IdentiteRepository, private val role: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.postCandidature(role)
}

/** A patient's record opened with the code the patient gave. */
class PatientCodeJob(private val viewModel: SanteViewModel, private val patientId: String, private val code: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.ouvrirDossierPatient(patientId, code)
}

/** An application sent to the offer with the message typed (none when blank) and the rate proposed, if any. */
class OffreFilterJob(private val viewModel: MissionsViewModel, private val offreId: String, private val message: String?, private val tarifPropose: Long?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.postuler(offreId, message.orEmpty(), tarifPropose)
}

/** Pharmacies' quotes asked for the prescription, with the user's position when it is known. */
class OrdonnanceLocationJob(private val viewModel: SanteViewModel, private val ordonnanceId: String, private val latitude: Double?, private val longitude: Double?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = OffreLanceeSubmitJob(viewModel, ordonnanceId, null, null, latitude, longitude)()
}

/**
 * A parcel declared on the expedition [expeditionId] (the glue `app.actions2.ScreenActions` 5): the sender leaves from
 * the expedition's city ([expediteurVille]); the form asks no weight, so none is declared, and [note] goes as the
 * parcel's description. [LogisticsViewModel.declarePackage] sends it and holds the parcel created or the refusal.
 */
@Suppress("UNUSED_PARAMETER")
fun AideComponents(
    viewModel: LogisticsViewModel, expeditionId: String, expediteurNom: String, expediteurTelephone: String, expediteurVille: String,
    destinataireNom: String, destinataireTelephone: String, destinataireVille: String, valeur: Double, note: String?,
) = viewModel.declarePackage(
    expeditionId, destinataireNom, valeur.toLong().toString(), note.orEmpty(), "", destinataireVille, 0.0,
    expediteurNom, expediteurTelephone, destinataireTelephone,
)

/**
 * The doctors' search of the glue `app.actions2.ScreenActions` (its else branch): the directory is asked for the
 * [categorie], the city [depuisVille] and the [nom]; the price ceiling [prixMaxGourdes] (0: none) and the
 * [specialites] chosen (a doctor's speciality or one of its services) sort what comes back, as no endpoint takes
 * them. The post [depuisPosteId], the search mode [rechercherPar] and the proximity action [service] are told by
 * no file and not read. The doctors found or the failure go into the model's state.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun AideHelpComposables(
    viewModel: SanteViewModel, nom: String, categorie: String, prixMaxGourdes: Int, specialites: List<String>,
    depuisPosteId: String?, depuisVille: String?, rechercherPar: String, service: PlansActionHandler,
) {
    viewModel.state.update { it.copy(isLoading = true, error = null) }
    val result = safeApiCall { medecinsSearch(viewModel.repository, categorie, depuisVille, nom, null) }
    if (result is SuccessResult) {
        val medecins = result.data.filter { m ->
            (prixMaxGourdes <= 0 || m.tarifConsultation <= prixMaxGourdes) &&
                (specialites.isEmpty() || specialites.any { it == m.specialite || it in m.services })
        }
        viewModel.state.update { it.copy(isLoading = false, medecins = medecins) }
    } else {
        viewModel.state.update { it.copy(isLoading = false, error = messageOf(result)) }
    }
}
