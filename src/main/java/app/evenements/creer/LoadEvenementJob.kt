/*
 * Starts loading one event: invoking the job reads the event's id and launches ChargerEvenementJob
 * for it.
 */
package app.evenements.creer

import app.presentation.ChargerEvenementJob
import app.presentation.RequestStep
import cafe.adriel.voyager.core.model.screenModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The event whose page the job loads, by its id. */
typealias DiasporaApi = com.brivaro.app.data.repositories.Evenement

class LoadEvenementJob(
    private val screenModel: RequestStep,
    private val args: DiasporaApi
) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {
            val evenementId = args.id
            // Launched in the screen model's own scope rather than the given one, and not awaited,
            // so invoke returns at once.
            screenModel.screenModelScope.launch(
                block = ChargerEvenementJob(screenModel, evenementId)
            )
        }
    }
