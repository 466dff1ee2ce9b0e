package app

import app.ui.screens.ResumeSecretCodeJob
import com.brivaro.id.ActiviteCodeSecret
import kotlinx.coroutines.CoroutineScope

/**
 * My code taken up again once my ID's chip is read (glue `challenge.ResultDispatcher` kind 6):
 * the chip's [nonce] goes to [ResumeSecretCodeJob], as [ActiviteCodeSecret]'s own launcher does.
 */
class CodeSecretTask(
    private val nonce: ByteArray?,
    private val activite: ActiviteCodeSecret,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ResumeSecretCodeJob(nonce, activite).run()
}
