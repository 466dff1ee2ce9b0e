/*
 * Keeps the feed's whole UI state in one MutableStateFlow of FeedUiState: two tab lists, stories,
 * followed members, gestures in progress and a map of comment threads keyed by publication id.
 * Each load first sets its loading flag synchronously, then launches a coroutine in
 * screenModelScope that hands the rest to a job object given this model. choisirOnglet is the
 * entry point on opening: it fetches the user id, stories and subscriptions once, then selects the
 * tab. Comment actions go through PublicationActionLambda, and every per-publication change goes
 * through updatePublicationState.
 */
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
import app.network.SuccessResult
import app.network.safeApiCall
import com.brivaro.app.domain.fil.CommentaireDuFil
import com.brivaro.app.domain.fil.VisibiliteFil
import fil.api.CommentFetcher
import fil.api.fetchStories
import fil.api.fetchSubscriptions
import fil.api.publishFil
import fil.FeedAction

/** État et actions du fil partagés entre les deux onglets. */
class FeedViewModel(
    val repository: FilClientHolder,
    val authRepository: AuthStore,
) : ScreenModel {

    /**
     * Starts on Mon fil with two empty, unloaded ListeFil; the UI reads it through uiState.
     */
    val state = MutableStateFlow(FeedUiState(FeedTab.MonFil, ListeFil(), ListeFil(), emptyList(), emptySet(), false, null, emptyMap(), emptySet(), false, null, null))
    val stateHolder: StateFlow<FeedUiState> = state.asStateFlow()
    val uiState: StateFlow<FeedUiState> get() = stateHolder

    /**
     * Set on the first choisirOnglet call and never cleared here, so the user id, stories and
     * subscriptions are fetched only once.
     */
    var loaded = false

    /** Charge une page de commentaires de la publication. */
    fun loadPage(page: Int, publicationId: String) {
        // The flag is set before the coroutine starts, so a second request right after sees
        // chargement and PublicationActionLambda skips it.
        updatePublicationState(publicationId) { it.copy(chargement = true, erreur = null) }
        screenModelScope.launch {
            LoadCommentairesJob(this@FeedViewModel, publicationId, page).invoke()
        }
    }

    /** Recharge depuis la page 1 si reset, sinon charge la page suivante. */
    fun loadFeed(onglet: FeedTab, reset: Boolean) {
        val current = if (onglet == FeedTab.MonFil) state.value.monFil else state.value.decouvrir
        // With reset the read restarts at page 1; otherwise it is the last page plus one, e.g. 2
        // gives 3. A never-loaded tab has page 0, so it also asks for page 1.
        val page = if (reset) 1 else current.page + 1
        updateFeed(onglet) { it.copy(chargement = true, erreur = null) }
        screenModelScope.launch {
            LoadFeedJob(onglet, this@FeedViewModel, page, reset).invoke()
        }
    }

    fun selectOnglet(onglet: FeedTab) {
        state.update { it.copy(onglet = onglet) }

        /*
         * Les deux listes restent chargées quand on change d'onglet :
         * on n'entame une première lecture qu'à l'ouverture initiale.
         */
        val current = state.value.currentFeed()
        // Only a tab neither loaded nor loading starts a read, so switching back and forth keeps
        // each list as it is.
        if (!current.chargee && !current.chargement) {
            loadFeed(onglet, reset = true)
        }
    }

    /** Goes to Découvrir, the action of an empty Mon fil (`EmptyFeedItem`). */
    fun selectionnerOnglet() = selectOnglet(FeedTab.Decouvrir)

    fun markId(id: String) {
        // gestesEnCours is a set, so marking the same id twice changes nothing.
        state.update { it.copy(gestesEnCours = it.gestesEnCours + id) }
    }

    fun markPending(id: String) = markId(id)

    fun markLikeInProgress(id: String) = markId(id)

    fun clearMessage() {
        state.update { it.copy(erreurGeste = null, message = null) }
    }

    fun updatePublicationState(publicationId: String, transform: (CommentairesFil) -> CommentairesFil) {
        state.update {
            // The entry is read, transformed and stored back under the same key inside one update,
            // which may run the transform more than once if the state changes concurrently.
            it.copy(commentaires = it.commentaires + (publicationId to transform(it.stateOf(publicationId))))
        }
    }

    fun updateComments(publicationId: String, transform: (CommentairesFil) -> Any?) =
        updatePublicationState(publicationId) { transform(it) as CommentairesFil }

    fun loadComments(page: Int, publicationId: String) = loadPage(page, publicationId)

    fun updateFeed(onglet: FeedTab, transform: (ListeFil) -> ListeFil) {
        state.update {
            // Any tab other than MonFil updates decouvrir.
            if (onglet == FeedTab.MonFil) {
                it.copy(monFil = transform(it.monFil))
            } else {
                it.copy(decouvrir = transform(it.decouvrir))
            }
        }
    }

    /** The screen's first opening loads the user's id and the stories once, then the tab. */
    fun choisirOnglet(onglet: FeedTab) {
        if (!loaded) {
            loaded = true
            // The user id is read once here, before the first tab is loaded.
            state.update { it.copy(monId = authRepository.currentUserId()) }
            chargerStories()
            chargerAbonnements()
        }
        selectOnglet(onglet)
    }

    fun rafraichir() {
        // Reloads the current tab from page 1 and the stories; subscriptions are not fetched
        // again.
        loadFeed(state.value.onglet, reset = true)
        chargerStories()
    }

    /** The feed read again from its first page, after an error. */
    fun chargerAccueil() = rafraichir()

    private fun chargerStories() {
        screenModelScope.launch {
            val result = safeApiCall { repository.fetchStories() }
            // A failed result is dropped: the previous stories stay and no error is set.
            if (result is SuccessResult) state.update { it.copy(stories = result.data.groupes) }
        }
    }

    /** The members I follow (`/fil/abonnements`), which a follow on a publication toggles. */
    private fun chargerAbonnements() {
        screenModelScope.launch {
            val result = safeApiCall { repository.fetchSubscriptions() }
            // suivisConnus is set only here, after a successful fetch, so it tells a loaded empty
            // set apart from one never fetched.
            if (result is SuccessResult) state.update { s -> s.copy(suivis = result.data.abonnements.map { it.id }.toSet(), suivisConnus = true) }
        }
    }

    fun publier(contenu: String, visibilite: VisibiliteFil, onPubliee: () -> Unit) {
        // The sending flag is set and the previous error cleared before the launch; the launched
        // block receives this model, the text, visibility and callback.
        state.update { it.copy(envoiPublication = true, erreurPublication = null) }
        screenModelScope.launch(block = BibliothequeState(this, contenu, visibilite, onPubliee, null))
    }

    fun effacerErreurPublication() = state.update { it.copy(erreurPublication = null) }

    /** Before the publish form opens again: the last publication's error is dropped. */
    fun reset() = effacerErreurPublication()

    /** A gesture on the feed ([FeedAction]) run by the method it names. */
    fun onAction(action: FeedAction) = when (action) {
        is FeedAction.ChoisirOnglet -> choisirOnglet(action.onglet)
        FeedAction.Rafraichir -> rafraichir()
        is FeedAction.BasculerCommentaires -> basculerCommentaires(action.publicationId)
        is FeedAction.SupprimerPublication -> supprimerPublication(action.publicationId)
        is FeedAction.MarquerStoryVue -> marquerStoryVue(action.storyId)
    }

    fun supprimerPublication(id: String) {
        markId(id)
        // The id is marked before the launch, so the item shows as busy while the job runs.
        screenModelScope.launch(block = ConfirmedPublicationJob(this, id))
    }

    fun marquerStoryVue(storyId: String) {
        screenModelScope.launch { StoryReadMarkerJob(this@FeedViewModel, storyId)() }
    }

    fun basculerCommentaires(publicationId: String) {
        val ouverts = !state.value.stateOf(publicationId).ouverts
        updatePublicationState(publicationId) { it.copy(ouverts = ouverts) }
        // The first page is fetched only when opening a thread with no page loaded, so closing and
        // reopening keeps the comments already read.
        if (ouverts && state.value.stateOf(publicationId).page == 0) chargerCommentaires(publicationId)
    }

    /**
     * Kind 0 loads the first page, 1 the next page, and 2 sends the draft.
     */
    fun chargerCommentaires(publicationId: String) = PublicationActionLambda(this, publicationId, 0).invoke()

    fun chargerPlusDeCommentaires(publicationId: String) = PublicationActionLambda(this, publicationId, 1).invoke()

    fun envoyerCommentaire(publicationId: String) = PublicationActionLambda(this, publicationId, 2).invoke()

    fun modifierBrouillonCommentaire(publicationId: String, brouillon: String) =
        updatePublicationState(publicationId) { it.copy(brouillon = brouillon) }

    fun supprimerCommentaire(publicationId: String, commentaire: CommentaireDuFil) {
        markId(commentaire.id)
        screenModelScope.launch {
            val result = safeApiCall { CommentFetcher(repository, commentaire.id).fetch() }
            // Whatever the result, the id leaves gestesEnCours and erreurGeste is set from
            // erreurFil(result).
            state.update { it.copy(gestesEnCours = it.gestesEnCours - commentaire.id, erreurGeste = erreurFil(result)) }
            // Only on success is the comment filtered out of its thread.
            if (result is SuccessResult) updatePublicationState(publicationId) { c -> c.copy(commentaires = c.commentaires.filter { it.id != commentaire.id }) }
        }
    }
}
