package feature.logistics.screens

import com.brivaro.app.data.repositories.ExpeditionLogistics
import com.brivaro.app.domain.logistics.StatsAvis

/**
 * A traveller's public page: his trips and the summary of the reviews left on him (the page's top
 * bar, glue `feature.wallet.screens.ScreenContentLambda` 7, reads both). No call of the sources
 * loads reviews, so [statsAvis] stays null.
 */
data class AvisVoyageurState(
    @JvmField val expeditions: List<ExpeditionLogistics> = emptyList(),
    @JvmField val statsAvis: StatsAvis? = null,
    val isLoading: Boolean = false,
    val error: String? = null,
)
