/*
 * Fetches the fees of one lease with a GET and decodes the reply as a list of FraisLocataire. The
 * body is read once as text, checked for success, parsed into a JSON tree, passed through
 * JsonCodec.normalize, and then decoded.
 */
package app.immobilier.remote

import app.actions.ComposeUtils
import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.requestBuilder
import com.brivaro.app.data.immobilier.FraisLocataire
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.ListSerializer

/**
 * /api/v1/immobilier/baux/{id}/frais → List<FraisLocataire>.
 */
internal suspend fun getFraisLocataire(
    client: ImmobilierHttpClient,
    bailId: String,
): List<FraisLocataire> {
    val builder = requestBuilder("/api/v1/immobilier/baux/$bailId/frais")
    val response = ComposeUtils.getStatement(HttpMethod.Companion, builder, builder, client.client).execute()
    val text = response.bodyAsText()
    // ensureSuccess runs before parsing, so it runs even when the body is not JSON.
    response.ensureSuccess(text)
    val json = JsonCodec.json
    // Both try blocks turn any Exception into an ApiException that wraps the cause, so callers see
    // one exception type whether the body is malformed or has the wrong shape.
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        // The decoder gets the normalized element, not the raw tree.
        json.decodeFromJsonElement(ListSerializer(FraisLocataire.serializer()), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
