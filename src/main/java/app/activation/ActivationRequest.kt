package app.activation

import app.activation.data.ActivationRepository
import com.brivaro.id.ActivitePlis
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The plis page's activation request ([ActivationRepository.activer] with the page's client), its answer as its fields. */
class ActivationRequest(
    private val activity: ActivitePlis,
    private val repository: ActivationRepository,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Result<Map<String, Any?>> {
    override suspend fun invoke(scope: CoroutineScope): Result<Map<String, Any?>> = runCatching {
        repository.activer(activity.client).let { o -> o.keys().asSequence().associateWith { o.opt(it) } }
    }
}
