/*
 * Extension loader that fetches ads for the market-list placement, optionally filtered by a market
 * category id, and writes them into the screen model's state flow; only the ad list is replaced.
 */
package app.feature.ads

import app.network.SuccessResult
import app.network.safeApiCall
import com.brivaro.app.domain.ads.ContexteDiffusion
import com.brivaro.app.domain.ads.affichable
import kotlinx.coroutines.flow.update

internal suspend fun PubliciteScreenModel.marcheListeLoader(diffusion: ContexteDiffusion, filtreId: Int?) {
        val response = safeApiCall {
            repository.diffusion(
                emplacement = "marche.liste",
                filtreCategorieMarche = filtreId,
                contexte = diffusion,
            )
        }
        // Failures clear the list instead of keeping the previous ads.
        state.update {
            it.copy(
                annonces = when (response) {
                    is SuccessResult -> response.data.annonces.map { it.affichable() }
                    else -> emptyList()
                },
            )
        }
    }
