/*
 * Lists the VisiteRecue entries, optionally narrowed by one statut value sent as a query
 * parameter. The response text passes through ensureSuccess, a JSON parse and JsonCodec.normalize,
 * and is then decoded as a list.
 */
package app.immobilier.remote

import com.brivaro.app.data.immobilier.VisiteRecue
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import kotlinx.serialization.builtins.ListSerializer

/** GET /api/v1/immobilier/visites-recues — visites reçues, filtrées par statut si fourni. */
internal class VisitesRecuesRequest(private val api: ImmobilierHttpClient, private val statut: String?) {
    suspend fun execute(): List<VisiteRecue> {
        val response = api.client.get("/api/v1/immobilier/visites-recues") {
            // When statut is null the query is left out entirely, so the server applies no filter.
            // For example, a statut of "x" adds ?statut=x to the URL.
            statut?.let { parameter("statut", it) }
        }
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            // The normalized top-level element must be an array. An empty array yields an empty
            // list, and any element that does not fit VisiteRecue makes the whole call fail with
            // ApiException.
            json.decodeFromJsonElement(ListSerializer(VisiteRecue.serializer()), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
