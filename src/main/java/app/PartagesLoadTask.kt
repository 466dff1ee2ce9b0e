package app

import app.ui.screens.SharesLoadJob
import com.brivaro.id.ActivitePartages
import kotlinx.coroutines.CoroutineScope

/** The shares page read again once the chip is back (glue `challenge.ResultDispatcher` 9), as [ActivitePartages.reload] does. */
class PartagesLoadTask(
    private val activite: ActivitePartages,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = SharesLoadJob(activite).run()
}
