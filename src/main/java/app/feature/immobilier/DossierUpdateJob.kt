package app.feature.immobilier

import app.network.SuccessResult
import kotlinx.coroutines.flow.update

/**
 * Reads the dossier [dossierId] into [vm]'s state (the file's load, which its screen starts through
 * `DossierOpenJob`): the dossier read, or the failure's message; loading ends either way, so the
 * file's gestures ([RelanceViewModel.charger]) can run.
 */
suspend fun DossierUpdateJob(vm: RelanceViewModel, dossierId: String) {
    vm.state.update { it.copy(loading = true, errorMessage = null, retryable = false) }
    val result = DossierFetch(vm, dossierId)
    vm.state.update {
        if (result is SuccessResult) it.copy(dossier = result.data, loading = false)
        else it.copy(loading = false, errorMessage = failureMessage(result), retryable = isRetryable(result))
    }
}
