package app.jobs

import app.telsatia.state.ListViewModel
import com.brivaro.app.data.telsatia.CreerTelsatiaRequest
import kotlinx.coroutines.CoroutineScope

/** A telsatia (tontine) created from its form (glue `ActionDispatcher` 6): its name, contribution, frequency and size. */
class ListViewModelAction(
    private val viewModel: ListViewModel,
    private val nom: String,
    private val montant: Long,
    private val frequence: String,
    private val membres: Int,
    private val description: String?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.creer(CreerTelsatiaRequest(nom, montant, frequence, membres, description)) {}
}
