package app.finance

import finance.FinanceViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * A financing of [type] asked from the short request form (glue `ActionDispatcher` 18): [montant] over [dureeMois]
 * months for what [motif] names, that thing being the asset financed at the amount asked (as the full form sends it).
 */
class FinanceActionNotice(
    private val viewModel: FinanceViewModel,
    private val type: String,
    private val montant: Long,
    private val dureeMois: Int,
    private val motif: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.activate(type, montant, dureeMois, motif.ifBlank { null }, motif, type, montant.toString())
}
