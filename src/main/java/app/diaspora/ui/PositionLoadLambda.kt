package app.diaspora.ui

import app.network.ApiResult
import app.network.ApiSuccess
import app.network.safeApiCall
import com.brivaro.app.data.repositories.AgentDiaspora
import com.brivaro.app.data.repositories.fetchAgentsNearby
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The agents within 10 km of a position, as the compiled location effect (ScreenModelLaunchCoroutine)
 * loads them: a suspend call in its compiled form (Function1 of a continuation).
 */
class PositionLoadLambda(
    private val model: DiasporaRegionModel,
    private val latitude: Double,
    private val longitude: Double,
    completion: Continuation<*>?,
) : Function1<Continuation<ApiResult<List<AgentDiaspora>>>, Any?> {
    override fun invoke(completion: Continuation<ApiResult<List<AgentDiaspora>>>): Any? =
        suspend { safeApiCall { model.repository.fetchAgentsNearby(latitude, longitude) } }.startCoroutineUninterceptedOrReturn(completion)
}

/**
 * The location effect's launch block: runs [load]; the agents found replace the list, marked as
 * those near the user, and the loading flag clears either way (the previous list stays on failure).
 */
class ActionLambda(
    private val model: DiasporaRegionModel,
    private val load: PositionLoadLambda,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? = suspend {
        val res = load.asSuspend()
        model.regionState.update {
            if (res is ApiSuccess<List<AgentDiaspora>>) it.copy(agents = res.data, chargement = false, nearbyFallback = true) else it.copy(chargement = false)
        }
    }.startCoroutineUninterceptedOrReturn(completion)

    private suspend fun PositionLoadLambda.asSuspend(): ApiResult<List<AgentDiaspora>> =
        kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn { cont -> invoke(cont) }
}
