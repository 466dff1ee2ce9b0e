/*
 * Fetches ads for the home promo-card placement, optionally narrowed by a market category id, and
 * writes their displayable form into a Compose state owned by the caller.
 */
package app.feature.ads

import androidx.compose.runtime.MutableState
import app.ads.api.AdsApiClient
import app.network.SuccessResult
import app.network.safeApiCall
import com.brivaro.app.domain.ads.AnnonceAffichable
import com.brivaro.app.domain.ads.ContexteDiffusion
import com.brivaro.app.domain.ads.affichable

internal suspend fun cartePromoLoader(
    repository: AdsApiClient,
    diffusion: ContexteDiffusion,
    filtreId: Int?,
    promoState: MutableState<List<AnnonceAffichable>>,
) {
    val response = safeApiCall {
        repository.diffusion(
            emplacement = "accueil.carte_promo",
            filtreCategorieMarche = filtreId,
            contexte = diffusion,
        )
    }
    // A non-success result, or a null anywhere in the data chain, replaces the previous contents
    // with an empty list.
    promoState.value = (response as? SuccessResult)?.data?.annonces?.map { it.affichable() }.orEmpty()
}
