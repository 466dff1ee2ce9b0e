package app.galrarel.screen

import com.brivaro.app.data.dortalin.ReservationParcelle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The reservation [id] just selected: my reservations are read again, so its instalments show as the server has them. */
class SelectReservationTask(
    private val screenModel: ReservationScreenModel,
    @Suppress("unused") private val id: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = screenModel.load()
}

/** Cancels [reservation] (the one marked for cancelling) for the reason [motif]. */
class SubmitMotifTask(
    private val screenModel: ReservationScreenModel,
    @Suppress("unused") private val reservation: ReservationParcelle,
    private val motif: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = screenModel.annuler(motif)
}
