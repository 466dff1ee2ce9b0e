package app.feature.fil

import address.input.LambdaAdapter
import app.network.ApiResult
import app.network.ErrorResult
import app.network.JsonCodec
import app.network.SuccessResult
import app.network.ensureSuccess
import app.network.safeApiCall
import com.brivaro.app.domain.fil.CommentaireDuFil
import com.brivaro.app.domain.fil.PageCommentairesDuFil
import com.brivaro.app.domain.fil.PublicationDuFil
import fil.api.FilClientHolder
import fil.api.fetchDiscoverPage
import fil.api.fetchFeedPage
import fil.api.followFil
import fil.api.likeFil
import fil.api.unfollowFil
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.KSerializer

/** The Fil screen's model is [FeedViewModel]; its state, lists and comment states go by these names too. */
typealias FilSocialViewModel = FeedViewModel
typealias FeedUiState = FilSocialState
typealias FeedListState = ListeFil
typealias CommentairesState = CommentairesFil
typealias FeedItemDto = PublicationDuFil
typealias ForumPostDto = CommentaireDuFil

enum class FeedTab { MonFil, Decouvrir;
    fun libelle(): String = if (this == MonFil) "Mon fil" else "Découvrir"
}

private const val PAR_PAGE = 20

/** The text a screen shows for a failed call. */
fun erreurFil(result: ApiResult<*>): String? = when (result) {
    is SuccessResult -> null
    is ErrorResult -> result.message
    else -> "Pas de connexion au serveur."
}

/** A call on a publication's comments (/api/v1/fil/{id}/commentaires). */
internal suspend fun <T> FilClientHolder.commentaires(method: HttpMethod, publicationId: String, serializer: KSerializer<T>, block: io.ktor.client.request.HttpRequestBuilder.() -> Unit): ApiResult<T> =
    safeApiCall {
        val response = client.request("/api/v1/fil/$publicationId/commentaires") { this.method = method; block() }
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        JsonCodec.json.decodeFromJsonElement(serializer, JsonCodec.normalize(JsonCodec.parse(text), true))
    }

/** Tells the server the story was seen. */
suspend fun FilClientHolder.markStoryRead(storyId: String): ApiResult<Unit> = safeApiCall { fil.api.StoryViewMarker(this, storyId).fetch() }

/** Loads one page of a tab: page 1 replaces the list, a later page is added to it. */
class LoadFeedJob(private val onglet: FeedTab, private val model: FeedViewModel, private val page: Int, private val reset: Boolean) {
    suspend operator fun invoke() {
        val result = safeApiCall {
            if (onglet == FeedTab.MonFil) model.repository.fetchFeedPage(page, PAR_PAGE) else model.repository.fetchDiscoverPage(page, PAR_PAGE)
        }
        model.updateFeed(onglet) { liste ->
            when (result) {
                is SuccessResult -> liste.copy(
                    publications = if (reset) result.data.publications else liste.publications + result.data.publications,
                    page = page, encore = page < result.data.totalPages, chargement = false, chargee = true,
                )
                else -> liste.copy(chargement = false, erreur = erreurFil(result))
            }
        }
    }
}

/** Loads one page of a publication's comments; page 1 replaces what was shown. */
class LoadCommentairesJob(private val model: FeedViewModel, private val publicationId: String, private val page: Int) {
    suspend operator fun invoke() {
        val result = model.repository.commentaires(HttpMethod.Get, publicationId, PageCommentairesDuFil.serializer()) { parameter("page", page) }
        model.updatePublicationState(publicationId) { etat ->
            when (result) {
                is SuccessResult -> etat.copy(
                    commentaires = if (page == 1) result.data.commentaires else etat.commentaires + result.data.commentaires,
                    page = page, totalPages = result.data.totalPages, chargement = false,
                )
                else -> etat.copy(chargement = false, erreur = erreurFil(result))
            }
        }
    }
}

/** Sends the draft as a comment of the publication; the draft is cleared once it is stored. */
class MarkPublicationJob(private val model: FeedViewModel, private val publicationId: String, private val contenu: String) {
    suspend operator fun invoke() {
        val result = model.repository.commentaires(HttpMethod.Post, publicationId, CommentaireDuFil.serializer()) { setBody(mapOf("contenu" to contenu)) }
        model.updatePublicationState(publicationId) { etat ->
            when (result) {
                is SuccessResult -> etat.copy(commentaires = etat.commentaires + result.data, brouillon = "", envoi = false)
                else -> etat.copy(envoi = false, erreur = erreurFil(result))
            }
        }
    }
}

/** Follows the author [auteurId] ([nomAuteur]), or stops following when [wasFollowing]; the author's pending gesture is cleared either way. */
class FollowToggleJob(
    private val wasFollowing: Boolean,
    private val model: FeedViewModel,
    private val auteurId: String,
    private val nomAuteur: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = safeApiCall { if (wasFollowing) model.repository.unfollowFil(auteurId) else model.repository.followFil(auteurId) }
        model.state.update { s ->
            val suite = s.copy(gestesEnCours = s.gestesEnCours - auteurId, erreurGeste = erreurFil(result))
            if (result !is SuccessResult) suite
            else suite.copy(suivis = if (wasFollowing) s.suivis - auteurId else s.suivis + auteurId)
        }
    }
}

/** A like on [publication] given or taken back; the answer moves its count ([LambdaAdapter] 28), and its pending gesture is cleared either way. */
class PublicationJob(
    private val model: FeedViewModel,
    private val publication: PublicationDuFil,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = safeApiCall { model.repository.likeFil(publication.id) }
        model.state.update { s ->
            val suite = s.copy(gestesEnCours = s.gestesEnCours - publication.id, erreurGeste = erreurFil(result))
            if (result !is SuccessResult) suite
            else suite.updatePublication(publication.id) { LambdaAdapter(result, 28)(it) as PublicationDuFil }
        }
    }
}
