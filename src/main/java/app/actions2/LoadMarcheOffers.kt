/*
 * Bundles a SwapRepository and three hoisted states so that fetchOffers can be run later through
 * one suspend invoke call.
 */
package app.actions2

import androidx.compose.runtime.MutableState
import com.brivaro.app.data.swap.SwapRepository
import com.brivaro.app.domain.swap.OffreEspeces
import kotlinx.coroutines.CoroutineScope

/** Suspend body that runs [fetchOffers] with the repository and its states. */
class LoadMarcheOffers(
    private val swapRepository: SwapRepository,
    private val loadingState: MutableState<Boolean>,
    private val selectedPagerPage: MutableState<List<OffreEspeces>>,
    private val dopamineLabelIdRef: MutableState<String?>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The arguments go in constructor order: repository, loading flag, offer list state, then
        // dopamineLabelIdRef.
        fetchOffers(swapRepository, loadingState, selectedPagerPage, dopamineLabelIdRef)
    }
}
