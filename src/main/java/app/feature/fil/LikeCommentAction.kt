/*
 * A suspend job that sends a like on one comment and puts the comment the server returns in place
 * of the old one. The request is built and run by hand on the repository's HTTP client. The body
 * is checked with ensureSuccess, then decoded after JsonCodec.normalize.
 */
package app.feature.fil

import app.network.JsonCodec
import app.network.SuccessResult
import app.network.ensureSuccess
import app.network.requestBuilder
import app.network.safeApiCall
import com.brivaro.app.domain.fil.CommentaireDuFil
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * A like on [commentaire] of publication [publicationId] given or taken back
 * (POST /fil/commentaires/{id}/like); the comment comes back with its count. The comment stays
 * marked in progress until then (glue `app.form.ClickAction` 28).
 */
class LikeCommentAction(
    private val viewModel: FeedViewModel,
    private val commentaire: CommentaireDuFil,
    private val publicationId: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = safeApiCall {
            val builder = requestBuilder("/api/v1/fil/commentaires/${commentaire.id}/like")
            builder.method = HttpMethod.Post
            val response = HttpStatement(builder, viewModel.repository.httpClient).execute()
            val text = response.bodyAsText()
            response.ensureSuccess(text)
            JsonCodec.json.decodeFromJsonElement(CommentaireDuFil.serializer(), JsonCodec.normalize(JsonCodec.json.parseToJsonElement(text), true))
        }
        // The comment's pending gesture is cleared whatever the outcome, and the error text is
        // null on success.
        viewModel.state.update { it.copy(gestesEnCours = it.gestesEnCours - commentaire.id, erreurGeste = erreurFil(result)) }
        // Only the comment with the same id, in that publication's comment state, is replaced; the
        // other comments and publications stay as they were.
        if (result is SuccessResult) viewModel.updatePublicationState(publicationId) { c ->
            c.copy(commentaires = c.commentaires.map { if (it.id == commentaire.id) result.data else it })
        }
    }
}
