package app.transfer

import feature.wallet.screens.CarteAffichee
import kotlinx.coroutines.CoroutineScope

/**
 * The physical card ordered to the address typed (glue `ActionDispatcher` 9); once the address is taken,
 * [onAdresseEnvoyee] moves the form on to its PIN step. A refusal leaves the form where it is.
 */
class CandidatureEntry(
    private val viewModel: TransferViewModel,
    private val carte: CarteAffichee,
    private val rue: String,
    private val ville: String,
    private val pays: String,
    private val onAdresseEnvoyee: () -> Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (runCatching { viewModel.commanderPhysique(carte, rue, ville, pays) }.isSuccess) onAdresseEnvoyee()
    }
}
