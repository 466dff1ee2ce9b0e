/*
 * Screen model for the ad list: extension loaders such as marcheListeLoader write the internal
 * mutable flow, and the UI reads it through the read-only uiState; loadAds passes its arguments to
 * chargerAnnoncesMarche.
 */
package app.feature.ads

import app.ads.api.AdsApiClient
import cafe.adriel.voyager.core.model.ScreenModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PubliciteScreenModel(
    internal val repository: AdsApiClient,
) : ScreenModel {

    var job: Job? = null

    /**
     * Starts with an empty ad list until a loader writes to it.
     */
    internal val state = MutableStateFlow(PubliciteScreenState(emptyList()))

    val uiState: StateFlow<PubliciteScreenState> = state.asStateFlow()

    fun loadAds(query: String, categorie: String?) = chargerAnnoncesMarche(query, categorie)
}
