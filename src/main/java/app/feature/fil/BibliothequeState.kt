/*
 * Publishes a Fil post as a suspend job run in a coroutine scope. It sends contenu with
 * visibilite, clears the sending flag and stores any error text, and on success calls onPubliee,
 * then reloads « Mon fil » from scratch.
 */
package app.feature.fil

import app.network.SuccessResult
import app.network.safeApiCall
import fil.api.publishFil
import com.brivaro.app.domain.fil.VisibiliteFil
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Sends a Fil post ([contenu], seen by [visibilite]); once it is out, [onPubliee] runs and my feed reloads. */
class BibliothequeState(
    private val viewModel: FeedViewModel,
    private val contenu: String,
    private val visibilite: VisibiliteFil,
    private val onPubliee: () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = safeApiCall { viewModel.repository.publishFil(contenu, visibilite) }
        // erreurFil gives null on success, so a success also clears an earlier error.
        viewModel.state.update { it.copy(envoiPublication = false, erreurPublication = erreurFil(result)) }
        if (result is SuccessResult) {
            onPubliee()
            viewModel.loadFeed(FeedTab.MonFil, reset = true)
        }
    }
}
