package domain

import app.presentation.IdentiteRepository
import app.presentation.LogisticsViewModel
import app.presentation.MissionsViewModel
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
