package app.feature.fil

import com.brivaro.app.data.auth.AuthStore
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import fil.api.FilClientHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** État et actions du fil partagés entre les deux onglets. */
class FeedViewModel(
    val repository: FilClientHolder,
    val authRepository: AuthStore,
) : ScreenModel {

    val state = MutableStateFlow(FeedUiState())
    val stateHolder: StateFlow<FeedUiState> = state.asStateFlow()

    var loaded = false

    /** Charge une page de commentaires de la publication. */
    fun loadPage(page: Int, publicationId: String) {
        updatePublicationState(publicationId) { it.copy(chargement = true, erreur = null) }
        screenModelScope.launch {
            LoadCommentairesJob(this@FeedViewModel, publicationId, page).invoke()
        }
    }

    /** Recharge depuis la page 1 si reset, sinon charge la page suivante. */
    fun loadFeed(onglet: FeedTab, reset: Boolean) {
        // The page counter of each tab is kept separately, so each tab paginates on its own.
        val current = if (onglet == FeedTab.MonFil) state.value.monFil else state.value.decouvrir
        // The page starts at 0, so the first non-reset load asks for page 1. A reset always asks
        // for page 1.
        val page = if (reset) 1 else current.page + 1
        // The loading flag is set before the coroutine starts, so a repeated call straight after
        // already sees the load in progress.
        updateFeed(onglet) { it.copy(chargement = true, erreur = null) }
        screenModelScope.launch {
            LoadFeedJob(onglet, this@FeedViewModel, page, reset).invoke()
        }
    }

    fun selectOnglet(onglet: FeedTab) {
        // The tab is stored first, so the check below reads the list of the newly chosen tab.
        state.update { it.copy(onglet = onglet) }

        /*
         * Les deux listes restent chargées quand on change d'onglet :
         * on n'entame une première lecture qu'à l'ouverture initiale.
         */
        val current = state.value.currentFeed()
        // A list already loaded, or one still loading, is not requested again.
        if (!current.chargee && !current.chargement) {
            loadFeed(onglet, reset = true)
        }
    }

    fun markId(id: String) {
        state.update { it.copy(markedIds = it.markedIds + id) }
    }

    fun clearMessage() {
        state.update { it.copy(erreurActions = null, message = null) }
    }

    fun updatePublicationState(publicationId: String, transform: (CommentairesFil) -> CommentairesFil) {
        state.update {
            // Adding the pair replaces any earlier entry for this publication, so the map holds
            // one state per id.
            it.copy(commentaires = it.commentaires + (publicationId to transform(it.stateOf(publicationId))))
        }
    }

    fun updateFeed(onglet: FeedTab, transform: (ListeFil) -> ListeFil) {
        state.update {
            if (onglet == FeedTab.MonFil) {
                it.copy(monFil = transform(it.monFil))
            } else {
                it.copy(decouvrir = transform(it.decouvrir))
            }
        }
    }
}
