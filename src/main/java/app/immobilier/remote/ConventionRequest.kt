/*
 * Asks the server to prepare the convention of one dossier. The text reply is logged, parsed,
 * passed through unwrapDataIfNeeded with true and decoded as ConventionPreparee; any parse or
 * decode error becomes ApiException.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.jsonCodec
import app.network.unwrapDataIfNeeded
import com.brivaro.app.data.immobilier.ConventionPreparee
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.JsonObject

/** POST `/api/v1/immobilier/dossiers/{id}/convention` — prépare la convention. */
internal suspend fun ImmobilierHttpClient.convention(dossierId: String): ConventionPreparee {
    // dossierId is inserted into the path as given.
    val response = client.post("/api/v1/immobilier/dossiers/$dossierId/convention") {
        // An empty object is sent as the body, so the POST carries a JSON payload of {} rather
        // than no body at all.
        setBody(JsonObject(emptyMap()))
    }
    val raw = response.bodyAsText().also { logResponse(response, it) }
    val json = jsonCodec
    val element = try {
        json.parseToJsonElement(raw)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(ConventionPreparee.serializer(), unwrapDataIfNeeded(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
