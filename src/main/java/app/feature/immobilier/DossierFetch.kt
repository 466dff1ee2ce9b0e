package app.feature.immobilier

import com.brivaro.app.data.immobilier.DossierAcquisition

/**
 * Returns the reread dossier's result as is, without touching view model state.
 */
internal suspend fun DossierFetch(vm: RelanceViewModel, dossierId: String): SimpleHttpClient<DossierAcquisition> = vm.repository.dossier(dossierId)
