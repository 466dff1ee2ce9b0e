package rent

import app.feature.immobilier.BailDetailImmoViewModel
import app.feature.immobilier.FraisEntree
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The lease page's model, under the name its payment sheets use. */
typealias RentScreenModel = BailDetailImmoViewModel

/** Pays the entry fee [ligne] of lease [bailId] with the PIN [secret]. */
class PayFeeTask(
    private val screenModel: RentScreenModel,
    private val bailId: String,
    private val ligne: FraisEntree,
    private val secret: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = screenModel.accepterFraisEntree(bailId, ligne, secret)
}

/** Pays this month's rent of lease [bailId] with the PIN [secret]; [instalments] is the count chosen. */
class PayRentTask(
    private val screenModel: RentScreenModel,
    private val bailId: String,
    private val secret: String,
    @Suppress("unused") private val instalments: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = screenModel.payerLoyer(bailId, secret)
}
