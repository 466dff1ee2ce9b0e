package app.carte.ui

import androidx.compose.runtime.MutableState
import app.network.ApiResult
import com.brivaro.app.data.carte.CarteRepository
import com.brivaro.app.data.carte.LieuDetail
import kotlinx.coroutines.CoroutineScope

/**
 * The place [lieu] read again in full, with its landmarks (`GET /carte/lieux/{id}`, glue
 * `app.feature.ads.ActionDispatcher` 14): the detail goes to [detail], a failure's message to [erreur].
 */
class MessageEntryLookup(
    private val repository: CarteRepository,
    private val lieu: LieuDetail,
    detail: MutableState<*>,
    erreur: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    private val detail = detail as MutableState<Any?>
    @Suppress("UNCHECKED_CAST")
    private val erreur = erreur as MutableState<Any?>

    override suspend fun invoke(scope: CoroutineScope) {
        when (val r = repository.lieu(lieu.id)) {
            is ApiResult.Success -> { detail.value = r.data; erreur.value = null }
            is ApiResult.Error -> erreur.value = r.message
            is ApiResult.NetworkError -> erreur.value = "Erreur réseau."
        }
    }
}
