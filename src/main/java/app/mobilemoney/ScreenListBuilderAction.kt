package app.mobilemoney

import app.fenvanor.ErrorReporter
import app.fenvanor.recharge
import kotlinx.coroutines.CoroutineScope

/**
 * The FENVANOR units recharged by mobile money from the recharge form (glue `ActionDispatcher` 3): [montant] is
 * asked of the account's operator; [onResult] gets the recharge started (its reference), a refusal stays in the
 * screen model's state. The operator and [telephone] are those of the account: the recharge call takes the amount.
 */
class ScreenListBuilderAction(
    private val screenModel: ErrorReporter,
    private val montant: Long,
    @Suppress("UNUSED_PARAMETER") operateur: String,
    @Suppress("UNUSED_PARAMETER") telephone: String,
    private val onResult: (Any?) -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = screenModel.recharge(montant) { onResult(it) }
}
