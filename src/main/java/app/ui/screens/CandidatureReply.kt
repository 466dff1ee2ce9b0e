package app.ui.screens

import com.brivaro.id.ActivitePartages
import kotlinx.coroutines.CoroutineScope

/** Makes the share set up on [partages] behind my secret [code] ([ActivitePartages.creer]). */
class CandidatureReply(
    private val partages: ActivitePartages,
    private val code: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = partages.creer(code)
}
