/*
 * Creates a property by POSTing the caller's JSON object as is. It then reads and logs the reply,
 * parses it, runs it through unwrapDataIfNeeded with true and decodes the created BienImmobilier,
 * rethrowing any parse or decode failure as ApiException.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.jsonCodec
import app.network.unwrapDataIfNeeded
import com.brivaro.app.data.immobilier.BienImmobilier
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.JsonObject

/** POST `/api/v1/immobilier/biens` — crée un bien immobilier. */
internal suspend fun ImmobilierHttpClient.propertyCreate(body: JsonObject?): BienImmobilier {
    val response = client.post("/api/v1/immobilier/biens") {
        // body may be null and is handed to setBody unchanged, so no default fields are filled in
        // here.
        setBody(body)
    }
    val raw = response.bodyAsText().also { logResponse(response, it) }
    val json = jsonCodec
    val element = try {
        json.parseToJsonElement(raw)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(BienImmobilier.serializer(), unwrapDataIfNeeded(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
