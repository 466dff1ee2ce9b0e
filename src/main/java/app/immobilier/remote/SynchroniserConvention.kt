/*
 * Triggers synchronisation of a dossier's agreement with a POST and decodes the reported
 * signatures into SignaturesRelevees. Any parse or decode failure is wrapped in ApiException.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import com.brivaro.app.data.immobilier.SignaturesRelevees
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.JsonObject

internal suspend fun ImmobilierHttpClient.synchroniserConvention(dossierId: String): SignaturesRelevees {
    val response = client.request("/api/v1/immobilier/dossiers/$dossierId/convention/synchroniser") {
        method = HttpMethod.Post
        // An empty JsonObject serialises as {}, so the request carries an explicit empty JSON body
        // rather than none.
        setBody(JsonObject(emptyMap()))
    }
    val text = response.bodyAsText()
    response.logged(text)
    val json = JsonCodec.json
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(SignaturesRelevees.serializer(), JsonCodec.unwrap(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
