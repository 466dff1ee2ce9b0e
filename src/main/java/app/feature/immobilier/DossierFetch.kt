package app.feature.immobilier

/**
 * Returns the submitDossier result as is, without touching view model state.
 */
private suspend fun DossierFetch(vm: RelanceViewModel, dossierId: String): SimpleHttpClient<*> = vm.repository.submitDossier(dossierId)
