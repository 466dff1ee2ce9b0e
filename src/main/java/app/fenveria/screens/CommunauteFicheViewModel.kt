/*
 * Runs the communities' screens over one HTTP client. Every request goes through the private call
 * helper, which prefixes /api/v1/communaute, checks the status and decodes normalized JSON inside
 * safeApiCall. Public actions set their flags at once, then launch in screenModelScope and fold
 * the result into one CommentState flow, with failures turned into a message in erreur. Creating,
 * posting and commenting share sansRestriction, so whichever ends first clears it. The two action
 * classes run the tab loaders in the caller's coroutine.
 */
package app.fenveria.screens

import app.network.ApiResult
import app.network.ErrorResult
import app.network.JsonCodec
import app.network.SuccessResult
import app.network.ensureSuccess
import app.network.safeApiCall
import cafe.adriel.voyager.core.model.ScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import cafe.adriel.voyager.core.screen.Screen
import androidx.compose.runtime.Composable
import com.brivaro.app.domain.fenveria.CommentaireCommunaute
import com.brivaro.app.domain.fenveria.CommunauteResume
import com.brivaro.app.domain.fenveria.EtatLike
import com.brivaro.app.domain.fenveria.MembreCommunaute
import com.brivaro.app.domain.fenveria.ProduitCommunaute
import com.brivaro.app.domain.fenveria.PublicationCommunaute
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/** A community's page, as the list opens it. */
data class CommunauteDetailScreen(val communauteId: String) : Screen {
    @Composable
    override fun Content() = communityDetailContent(this, communauteId)
}

/**
 * The communities' state: the list, and the community shown with its discussions ([moi] is the
 * publication whose comments are open, [sansRestriction] a publication being sent), products and members.
 */
data class CommentState(
    val communautes: List<CommunauteResume> = emptyList(),
    val communaute: CommunauteResume? = null,
    val chargement: Boolean = false,
    val adhesionEnCours: Boolean = false,
    val discussions: List<PublicationCommunaute> = emptyList(),
    val likes: Set<String> = emptySet(),
    val moi: String? = null,
    val commentaires: List<CommentaireCommunaute>? = null,
    val sansRestriction: Boolean = false,
    val produits: List<ProduitCommunaute>? = null,
    val membres: List<MembreCommunaute>? = null,
    val erreur: String? = null,
    /** The page's tab (glue `IndexedItem` 14 switches it, loading members or products on their first opening). */
    val onglet: CommunauteOnglet = CommunauteOnglet.DISCUSSION,
)

enum class CommunauteOnglet { DISCUSSION, MEMBRES, PRODUITS }

/** The names the glue gives the model and its state. */
typealias CommunauteScreenModel = CommunauteFicheViewModel
typealias CommunauteUiState = CommentState

/** The members of community [id], loaded for its tab. */
class ChargerMembresAction(private val model: CommunauteFicheViewModel, private val id: String, @Suppress("UNUSED_PARAMETER") continuation: Any?) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores scope and suspends on chargerMembres in the invoking coroutine, so the members are
     * in state when it returns.
     */
    override suspend fun invoke(scope: CoroutineScope) = model.chargerMembres(id)
}

/** The products of community [id], loaded for its tab. */
class ChargerProduitsAction(private val model: CommunauteFicheViewModel, private val id: String, @Suppress("UNUSED_PARAMETER") continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = model.chargerProduits(id)
}

/** Communities (/api/v1/communaute…): list, create, page, join or leave, posts, likes, comments, products, members. */
class CommunauteFicheViewModel(private val client: HttpClient) : ScreenModel {
    /**
     * Every method changes state through update, which reapplies its lambda if another update
     * lands in between.
     */
    private val _state = MutableStateFlow(CommentState())
    /** Mutable: a comment form sets its own error here (glue `app.form.ClickAction` 17). */
    val state: MutableStateFlow<CommentState> get() = _state

    /**
     * An empty path targets the collection itself. For example, "/abc/membres" becomes
     * /api/v1/communaute/abc/membres. The method is set before block runs, so block only needs to
     * add a body.
     */
    private suspend fun <T> call(method: HttpMethod, path: String, serializer: KSerializer<T>, block: HttpRequestBuilder.() -> Unit = {}): ApiResult<T> =
        safeApiCall {
            val response = client.request("/api/v1/communaute$path") { this.method = method; block() }
            val text = response.bodyAsText()
            response.ensureSuccess(text)
            // The text is parsed and normalized with the flag true, then decoded with the caller's
            // serializer.
            JsonCodec.json.decodeFromJsonElement(serializer, JsonCodec.normalize(JsonCodec.parse(text), true))
        }

    /**
     * ErrorResult's message is used when it is non-null; any other failure, or a null message,
     * falls back to the fixed no-connection text.
     */
    private fun erreur(result: ApiResult<*>) = (result as? ErrorResult)?.message ?: "Pas de connexion au serveur."

    fun chargerListe() {
        _state.update { it.copy(chargement = true, erreur = null) }
        screenModelScope.launch {
            val result = call(HttpMethod.Get, "", ListSerializer(CommunauteResume.serializer()))
            // On success the list is replaced whole; on failure the previous list stays and only
            // erreur is set.
            _state.update { if (result is SuccessResult) it.copy(chargement = false, communautes = result.data) else it.copy(chargement = false, erreur = erreur(result)) }
        }
    }

    fun creer(nom: String, description: String, imageUrl: String?, onCreee: () -> Unit) {
        _state.update { it.copy(sansRestriction = true, erreur = null) }
        screenModelScope.launch {
            val result = call(HttpMethod.Post, "", CommunauteResume.serializer()) {
                setBody(mapOf("nom" to nom, "description" to description, "image_url" to imageUrl))
            }
            // The new community goes first in the list; onCreee runs only after state holds it,
            // and never on failure.
            _state.update { if (result is SuccessResult) it.copy(sansRestriction = false, communautes = listOf(result.data) + it.communautes) else it.copy(sansRestriction = false, erreur = erreur(result)) }
            if (result is SuccessResult) onCreee()
        }
    }

    fun charger(communauteId: String) {
        _state.update { it.copy(chargement = true, erreur = null) }
        screenModelScope.launch {
            // The four requests run one after another, and a failing one does not stop the rest.
            val fiche = call(HttpMethod.Get, "/$communauteId", CommunauteResume.serializer())
            val posts = call(HttpMethod.Get, "/$communauteId/publications", ListSerializer(PublicationCommunaute.serializer()))
            val produits = call(HttpMethod.Get, "/$communauteId/produits", ListSerializer(ProduitCommunaute.serializer()))
            val membres = call(HttpMethod.Get, "/$communauteId/membres", ListSerializer(MembreCommunaute.serializer()))
            // Each part keeps its previous value if its own request failed. likes is rebuilt from
            // the posts' estLike flags. erreur reports the first failure in the order page, posts,
            // products, members, or is null when all four succeed.
            _state.update { s ->
                s.copy(
                    chargement = false,
                    communaute = (fiche as? SuccessResult)?.data ?: s.communaute,
                    discussions = (posts as? SuccessResult)?.data ?: s.discussions,
                    likes = (posts as? SuccessResult)?.data?.filter { it.estLike }?.map { it.id }?.toSet() ?: s.likes,
                    produits = (produits as? SuccessResult)?.data ?: s.produits,
                    membres = (membres as? SuccessResult)?.data ?: s.membres,
                    erreur = listOf(fiche, posts, produits, membres).firstOrNull { it !is SuccessResult }?.let(::erreur),
                )
            }
        }
    }

    internal suspend fun chargerMembres(communauteId: String) {
        val result = call(HttpMethod.Get, "/$communauteId/membres", ListSerializer(MembreCommunaute.serializer()))
        // Unlike charger, success here leaves any older erreur in place, and failure keeps the
        // previous members.
        _state.update { if (result is SuccessResult) it.copy(membres = result.data) else it.copy(erreur = erreur(result)) }
    }

    internal suspend fun chargerProduits(communauteId: String) {
        val result = call(HttpMethod.Get, "/$communauteId/produits", ListSerializer(ProduitCommunaute.serializer()))
        _state.update { if (result is SuccessResult) it.copy(produits = result.data) else it.copy(erreur = erreur(result)) }
    }

    /** Joins the community, or leaves it when already a member. */
    fun basculerAdhesion(communauteId: String) {
        // Membership is read from the open page when its id matches, else from the list; when
        // neither holds the community, nothing is sent.
        val membre = (_state.value.communaute?.takeIf { it.id == communauteId } ?: _state.value.communautes.firstOrNull { it.id == communauteId })?.isMember ?: return
        _state.update { it.copy(adhesionEnCours = true, erreur = null) }
        screenModelScope.launch {
            // DELETE leaves and POST joins on the same members path, and both are decoded as the
            // updated community.
            val result = call(if (membre) HttpMethod.Delete else HttpMethod.Post, "/$communauteId/membres", CommunauteResume.serializer())
            // membres is dropped to null after a change. The open page is replaced only when its
            // id matches, and every list entry with that id is swapped.
            _state.update { s ->
                if (result !is SuccessResult) s.copy(adhesionEnCours = false, erreur = erreur(result))
                else s.copy(
                    adhesionEnCours = false,
                    communaute = result.data.takeIf { s.communaute?.id == communauteId } ?: s.communaute,
                    communautes = s.communautes.map { if (it.id == communauteId) result.data else it },
                    membres = null,
                )
            }
        }
    }

    fun publier(communauteId: String, texte: String, onPubliee: () -> Unit) {
        _state.update { it.copy(sansRestriction = true, erreur = null) }
        screenModelScope.launch {
            val result = call(HttpMethod.Post, "/$communauteId/publications", PublicationCommunaute.serializer()) { setBody(mapOf("contenu" to texte.trim())) }
            // The new post goes to the top of discussions, and the text was trimmed before
            // sending.
            _state.update { if (result is SuccessResult) it.copy(sansRestriction = false, discussions = listOf(result.data) + it.discussions) else it.copy(sansRestriction = false, erreur = erreur(result)) }
            if (result is SuccessResult) onPubliee()
        }
    }

    fun aimer(publication: PublicationCommunaute) {
        screenModelScope.launch {
            val result = call(HttpMethod.Post, "/publications/${publication.id}/like", EtatLike.serializer())
            // The server's liked value decides whether the id is added or removed, so with quick
            // taps the answer applied last wins; a failed like changes nothing.
            if (result is SuccessResult) _state.update { s -> s.copy(likes = if (result.data.liked) s.likes + publication.id else s.likes - publication.id) }
        }
    }

    /** Opens the publication's comments (closing any other), or closes them; they close again with the error if they can't be read. */
    fun basculerCommentaires(publication: PublicationCommunaute) {
        // A second tap on the open publication closes it without a request.
        if (_state.value.moi == publication.id) {
            _state.update { it.copy(moi = null, commentaires = null) }
            return
        }
        // commentaires is cleared first so another publication's comments never show while these
        // load.
        _state.update { it.copy(moi = publication.id, commentaires = null) }
        screenModelScope.launch {
            val result = call(HttpMethod.Get, "/publications/${publication.id}/commentaires", ListSerializer(CommentaireCommunaute.serializer()))
            // The answer is dropped if moi changed meanwhile, so a slow reply can't fill another
            // thread.
            _state.update { s -> if (s.moi != publication.id) s else if (result is SuccessResult) s.copy(commentaires = result.data) else s.copy(moi = null, erreur = erreur(result)) }
        }
    }

    fun commenter(publication: PublicationCommunaute, texte: String, onEnvoye: () -> Unit) = commenter(publication.id, texte, onEnvoye)

    fun commenter(publicationId: String, texte: String, onEnvoye: () -> Unit) {
        // Unlike publier and creer, the previous erreur is not cleared here.
        _state.update { it.copy(sansRestriction = true) }
        screenModelScope.launch {
            val result = call(HttpMethod.Post, "/publications/$publicationId/commentaires", CommentaireCommunaute.serializer()) { setBody(mapOf("contenu" to texte.trim())) }
            // The comment is appended only while this publication's thread is the open one;
            // otherwise the shown comments stay as they are.
            _state.update { s ->
                if (result is SuccessResult) s.copy(sansRestriction = false, commentaires = if (s.moi == publicationId) s.commentaires.orEmpty() + result.data else s.commentaires)
                else s.copy(sansRestriction = false, erreur = erreur(result))
            }
            if (result is SuccessResult) onEnvoye()
        }
    }
}
