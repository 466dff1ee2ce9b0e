/*
 * Loads the user's trips into the screen model's state in two atomic updates. The first marks
 * loading and clears the error while keeping the old list. After the network call, the second
 * writes the trips and the error text. LoadTrajetsContinuation runs the same load as a suspend
 * function that takes a scope.
 */
package app.transport.interurbain

import app.network.safeApiCall
import app.math.NetworkErrors
import app.network.SuccessResult
import com.brivaro.app.data.transport.fetchMesTrajets
import com.brivaro.app.domain.transport.TrajetInterurbain
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun loadTrajets(screenModel: InterurbainScreenModel) {
    val state = screenModel.state
    // compareAndSet retries when another writer changed state between the read and the write, so
    // no concurrent update is lost.
    while (true) {
        val current = state.value
        if (state.compareAndSet(
                current,
                MesTrajetsInterurbainState(trajets = current.trajets, chargement = true, erreur = null),
            )
        ) {
            break
        }
    }

    val result = safeApiCall { screenModel.repository.fetchMesTrajets() }

    while (true) {
        val current = state.value
        // If the call did not succeed, the trips already shown are kept; the cast to List is
        // unchecked.
        val nextTrajets = ((result as? SuccessResult)?.data as List<TrajetInterurbain>?) ?: current.trajets
        // The error text comes from the same result, so the list, loading flag and error change
        // together in one update.
        val erreur = NetworkErrors.errorMessage(result)
        if (
            state.compareAndSet(
                current,
                MesTrajetsInterurbainState(trajets = nextTrajets, chargement = false, erreur = erreur),
            )
        ) {
            break
        }
    }
}

/** Coroutine body that ScreenModelRefresher launches in the screen-model scope: loads my trips (loadTrajets). */
class LoadTrajetsContinuation(val model: InterurbainScreenModel, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument and the continuation are ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = loadTrajets(model)
}
