package app.feature.immobilier

import com.brivaro.app.data.immobilier.DeclarationDossier
import kotlin.coroutines.Continuation

/** My marital [situation] declared on the file, for my party [partieId] ([RelanceViewModel.runAction]'s call on the file's id). */
class PrestataireAssignJob(
    private val viewModel: RelanceViewModel,
    private val partieId: String,
    private val situation: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (String) -> SimpleHttpClient<DeclarationDossier> {
    override suspend fun invoke(dossierId: String): SimpleHttpClient<DeclarationDossier> = viewModel.repository.declarerSituation(partieId, situation)
}
