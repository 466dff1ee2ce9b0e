package app.transport.screen

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that the tracking screen's RouteCalculationJob launches in the screen model's scope: the price of
 * each range for the route from the first point to the second (estimerGammes).
 */
class RouteCalculationAction(
    val screenModel: TransportScreenModel,
    val departLatitude: Double,
    val departLongitude: Double,
    val arriveeLatitude: Double,
    val arriveeLongitude: Double,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        screenModel.estimerGammes(departLatitude, departLongitude, arriveeLatitude, arriveeLongitude)
}
