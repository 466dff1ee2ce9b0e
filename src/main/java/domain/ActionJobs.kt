package domain

import app.presentation.IdentiteRepository
import app.presentation.LogisticsViewModel
import app.presentation.MissionsViewModel
import app.presentation.OffreLanceeSubmitJob
import app.presentation.SanteViewModel
import kotlinx.coroutines.CoroutineScope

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
