package app.feature.immobilier

import com.brivaro.app.data.immobilier.DossierAcquisition
import com.brivaro.app.data.immobilier.PartageIdentiteDossier

/**
 * Returns the reread dossier's result as is, without touching view model state.
 */
internal suspend fun DossierFetch(vm: RelanceViewModel, dossierId: String): SimpleHttpClient<DossierAcquisition> = vm.repository.dossier(dossierId)

/**
 * The gesture body the file page's glue runs for « Partager mon identité » (`ActionHandler` 13): shares party [partieId]'s
 * verified identity with the file ([RelanceViewModel.execute] rereads the file after it).
 */
class DossierFetch(
    private val vm: RelanceViewModel,
    private val partieId: String,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (String) -> SimpleHttpClient<PartageIdentiteDossier> {
    override suspend fun invoke(dossierId: String): SimpleHttpClient<PartageIdentiteDossier> = vm.repository.partagerIdentite(partieId)
}
