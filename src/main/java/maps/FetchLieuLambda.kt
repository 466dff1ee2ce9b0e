package maps

import androidx.compose.runtime.MutableState
import app.network.ApiResult
import com.brivaro.app.data.carte.CarteRepository
import com.brivaro.app.data.carte.LieuDetail
import kotlinx.coroutines.CoroutineScope

/** The place [lieu] read again in full (`GET /carte/lieux/{id}`, glue evralin `ScreenActionLambda` 14) into [detail]; a failure keeps what it holds. */
class FetchLieuLambda(
    private val repository: CarteRepository,
    private val lieu: LieuDetail,
    detail: MutableState<*>,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    private val detail = detail as MutableState<Any?>

    override suspend fun invoke(scope: CoroutineScope) {
        val r = repository.lieu(lieu.id)
        if (r is ApiResult.Success) detail.value = r.data
    }
}
