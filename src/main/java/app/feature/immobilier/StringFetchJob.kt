package app.feature.immobilier

import com.brivaro.app.data.immobilier.ActeDossierChoisi

/** The file's deed [typeActe] sent for the file whose id it is given ([RelanceViewModel.charger]'s call). */
class StringFetchJob(
    private val viewModel: RelanceViewModel,
    private val typeActe: String,
) : suspend (String) -> SimpleHttpClient<ActeDossierChoisi> {
    override suspend fun invoke(dossierId: String): SimpleHttpClient<ActeDossierChoisi> =
        viewModel.repository.choisirActe(dossierId, typeActe)
}
