package app.feature.immobilier

import com.brivaro.app.data.immobilier.VisiteRecue
import com.brivaro.app.domain.immobilier.DecisionVisite
import kotlinx.coroutines.CoroutineScope

/** The owner's [decision] on a visit request (glue `app.ui.lambda.ScreenActionLambda` 7): its status sent, the list kept in step. */
class DecisionVisiteJob(
    private val viewModel: DemandesVisiteViewModel,
    private val visite: VisiteRecue,
    private val decision: DecisionVisite,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.appliquer(visite, decision)
}
