package presentation

import app.presentation.IdentiteViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Consents to the third party's verification request [demandeId], then reads the hub again. */
class LinkUiState(
    private val viewModel: IdentiteViewModel,
    private val demandeId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.consentir(demandeId)
}
