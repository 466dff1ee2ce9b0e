package app.cart

import kotlinx.coroutines.CoroutineScope

/** Recharge les données de la carte puis retire l'indicateur de chargement. */
class LoadingResetCoroutine(
    private val viewModel: CarteViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The loading flag is cleared only after refresh has returned.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.recharger()
        viewModel.setLoading(false)
    }
}
