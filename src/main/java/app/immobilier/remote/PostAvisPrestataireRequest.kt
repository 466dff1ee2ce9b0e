/*
 * Posts a review of a service provider and decodes the returned AvisPrestataireDepose. The review
 * body is optional: when it is null the builder gets NullBody with an explicit
 * CorpsAvisPrestataire body type, otherwise the object is serialized through setBody. After
 * postStatement runs, the reply goes through the shared read, ensureSuccess, parse, normalize and
 * decode steps, with parse and decode errors wrapped in ApiException.
 */
package app.immobilier.remote

import app.actions.ComposeUtils
import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.requestBuilder
import com.brivaro.app.data.immobilier.AvisPrestataireDepose
import com.brivaro.app.data.immobilier.CorpsAvisPrestataire
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.content.NullBody
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * `/api/v1/immobilier/prestataires/{prestataireId}/avis` — dépose un avis sur
 * un prestataire. Corps optionnel : sans corps, un corps vide est envoyé.
 */
internal class PostAvisPrestataireRequest(
    private val api: ApiHttpClient,
    private val prestataireId: String,
    private val prestataire: CorpsAvisPrestataire?,
) {
    /**
     * The opt-in is needed because the builder's body and bodyType properties, assigned directly
     * below, are marked as Ktor internal API.
     */
    @OptIn(io.ktor.utils.io.InternalAPI::class)
    suspend fun execute(): AvisPrestataireDepose {
        val builder = requestBuilder(
            "/api/v1/immobilier/prestataires/$prestataireId/avis",
        )
        if (prestataire == null) {
            builder.body = NullBody
            // Setting bodyType alongside NullBody gives the builder the same declared type that
            // setBody would record for a non-null review.
            builder.bodyType = typeInfo<CorpsAvisPrestataire>()
        } else {
            builder.setBody(prestataire)
        }
        val statement = ComposeUtils.postStatement(HttpMethod.Companion, builder, builder, api.client)
        val response = statement.execute()
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        val json: Json
        val element: JsonElement
        try {
            json = JsonCodec.json
            element = json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            val normalized = JsonCodec.normalize(element, true)
            return json.decodeFromJsonElement(AvisPrestataireDepose.serializer(), normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
