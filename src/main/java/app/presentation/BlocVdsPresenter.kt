package app.presentation

import kotlinx.coroutines.CoroutineScope

/**
 * A dispute opened on the escrow [escrowId] from its form (glue `ActionDispatcher` 10), its [categorie] and
 * [description]; [onOuvert] (back to the list) runs once it is stored. The form sends no pieces yet.
 */
class BlocVdsPresenter(
    private val viewModel: EscrowViewModel,
    private val escrowId: String,
    private val categorie: String,
    private val description: String,
    @Suppress("UNUSED_PARAMETER") pieces: List<String>,
    private val onOuvert: () -> Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.ouvrirLitige(escrowId, categorie, description) { onOuvert() }
}
