/*
 * Fetches one page of search results filtered by the RechercheFiltre fields, with a fixed size of
 * 20, and merges it into ImmobilierViewModel state.
 */
package app.feature.immobilier

import app.network.SuccessResult
import app.result.errorMessage
import kotlinx.coroutines.flow.update

/** Charge une page de résultats ; au-delà de la première, elle s'ajoute aux biens déjà chargés. */
internal suspend fun ImmobilierViewModel.loadPage(page: Int, query: RechercheFiltre) {
    state.update { it.copy(chargement = true, erreur = null) }
    // On failure the loaded list and paging fields stay unchanged and only erreur is set.
    when (
        val result = api.rechercher(
            page = page,
            taille = 20,
            typeBien = query.typeBien,
            typeOffre = query.typeOffre,
            recherche = query.search,
        )
    ) {
        is SuccessResult -> state.update {
            // Page 1 replaces the list; any other page is appended, so loading page 2 after 20
            // results gives 40. The page and totalPages values come from the response, not from
            // the requested page.
            it.copy(
                chargement = false,
                biens = if (page == 1) result.data.donnees else it.biens + result.data.donnees,
                total = result.data.total,
                page = result.data.page,
                totalPages = result.data.totalPages,
            )
        }
        else -> state.update { it.copy(chargement = false, erreur = result.errorMessage) }
    }
}
