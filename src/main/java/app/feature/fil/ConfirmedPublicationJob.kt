/*
 * A suspend job for one publication id. It calls fetchFilById, then in a single state update
 * clears that id's pending gesture and stores the error text; on success it also drops the
 * publication from both the Mon fil and Découvrir lists.
 */
package app.feature.fil

import app.network.SuccessResult
import app.network.safeApiCall
import fil.api.fetchFilById
import com.brivaro.app.domain.fil.PublicationDuFil
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/** Deletes the publication [id] once its dialog is confirmed; on success it leaves both feeds, and the gesture ends either way. */
class ConfirmedPublicationJob(private val viewModel: FeedViewModel, private val id: String) : suspend (CoroutineScope) -> Unit {
    /**
     * Only the publication's id is kept; the continuation is ignored.
     */
    constructor(viewModel: FeedViewModel, publication: PublicationDuFil, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
        this(viewModel, publication.id)

    override suspend fun invoke(scope: CoroutineScope) {
        val result = safeApiCall { viewModel.repository.fetchFilById(id) }
        viewModel.state.update { s ->
            val suite = s.copy(gestesEnCours = s.gestesEnCours - id, erreurGeste = erreurFil(result))
            // On failure both lists stay as they were.
            if (result !is SuccessResult) suite
            else suite.copy(monFil = suite.monFil.copy(publications = suite.monFil.publications.filter { it.id != id }),
                decouvrir = suite.decouvrir.copy(publications = suite.decouvrir.publications.filter { it.id != id }))
        }
    }
}
