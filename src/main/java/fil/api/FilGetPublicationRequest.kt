/*
 * Fetches one feed publication by id and decodes it; safeApiCall folds any failure into the
 * returned ApiResult.
 */
package fil.api

import app.network.ApiResult
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.safeApiCall
import com.brivaro.app.domain.fil.PublicationDuFil
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText

// GET /api/v1/fil/{id}: one publication, read again after a gesture on it
suspend fun FilClientHolder.filGetPublication(id: String): ApiResult<PublicationDuFil> = safeApiCall {
    val response = client.get("/api/v1/fil/$id")
    val text = response.bodyAsText()
    // The body is read before this check because ensureSuccess takes it; decoding runs only if the
    // check returns normally.
    response.ensureSuccess(text)
    JsonCodec.json.decodeFromJsonElement(PublicationDuFil.serializer(), JsonCodec.normalize(JsonCodec.parse(text), true))
}
