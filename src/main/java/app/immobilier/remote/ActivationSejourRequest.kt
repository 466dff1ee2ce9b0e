/*
 * Posts a short-stay configuration for one bien to the activation path and decodes the reply as a
 * nullable ConfigurationSejour. The sejour body is attached to the builder,
 * ComposeUtils.postStatement combines the builder with the client's httpClient, and the reply text
 * is checked with ensureSuccess, then parsed, normalized and decoded, with parse and decode
 * failures rethrown as ApiException.
 */
package app.immobilier.remote

import app.actions.ComposeUtils
import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.requestBuilder
import com.brivaro.app.data.immobilier.ConfigurationSejour
import com.brivaro.app.data.immobilier.CorpsConfigurationSejour
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonElement
import serialization.JsonFormat

/**
 * /api/v1/immobilier/biens/{bienId}/courte-duree/activer -> ConfigurationSejour | null
 */
internal class ActivationSejourRequest(
    private val client: ImmobilierHttpClient,
    private val bienId: String,
    private val sejour: CorpsConfigurationSejour,
) {
    /**
     * Each call builds and executes a new statement, so two calls send two posts.
     */
    suspend fun send(): ConfigurationSejour? {
        val http = client.httpClient
        val builder = requestBuilder("/api/v1/immobilier/biens/$bienId/courte-duree/activer")
        // The body must be set on the builder before postStatement builds the statement from it.
        builder.setBody(sejour)
        val statement = ComposeUtils.postStatement(HttpMethod.Companion, builder, builder, http)
        val response = statement.execute()
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        val json: JsonFormat
        val element: JsonElement
        try {
            json = JsonCodec.json
            element = json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            val normalized = JsonCodec.normalize(element, true)
            // The nullable serializer lets a normalized JSON null decode to a null result instead
            // of an error.
            return json.decodeFromJsonElement(ConfigurationSejour.serializer().nullable, normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
