package immobilier

import app.feature.immobilier.MesBiensViewModel
import app.immobilier.screens.MesBiensIntent
import com.brivaro.app.data.immobilier.BienImmobilier
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** « Mes biens »' confirmed deletion of [bien]: deleted, then the list is read again. */
class BienConfirmJob(
    private val viewModel: MesBiensViewModel,
    private val bien: BienImmobilier,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.onIntent(MesBiensIntent.SupprimerBienConfirme(bien.id))
}
