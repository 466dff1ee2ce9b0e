package app.finance

import finance.FinanceViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The activation form's send, as the glue `app.conversation.state.ActionInvoker` kind 3 launches it:
 * [montant] over [dureeMois] months for the asset [actifNom] of [actifCategorie], then [onDone] (the
 * step back). An asset without a value of its own is worth the amount financed.
 */
class FinanceCoroutine(
    private val viewModel: FinanceViewModel,
    private val type: String,
    private val montant: Long,
    private val dureeMois: Int,
    private val motif: String,
    private val actifCategorie: Any?,
    private val actifNom: String,
    private val actifValeur: String?,
    private val apport: Int?,
    private val onDone: () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.activer(
        type, montant, dureeMois, motif, actifNom, actifCategorie.toString(), actifValeur ?: montant.toString(), apport, onDone,
    )
}
