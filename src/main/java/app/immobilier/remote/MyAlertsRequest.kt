/*
 * Loads the signed-in user's property alerts with a GET, logs the text body, parses it into a JSON
 * tree, unwraps it with unwrapDataIfNeeded and decodes it as a list.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.jsonCodec
import app.network.unwrapDataIfNeeded
import com.brivaro.app.data.immobilier.AlerteImmobilier
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

/** GET `/api/v1/immobilier/mes-alertes` — alertes immobilières de l'utilisateur connecté. */
internal suspend fun ImmobilierHttpClient.myAlerts(): List<AlerteImmobilier> {
    val response = client.get("/api/v1/immobilier/mes-alertes")
    val raw = response.bodyAsText().also { logResponse(response, it) }
    val json = jsonCodec
    val element = try {
        json.parseToJsonElement(raw)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        // ListSerializer makes the decode expect a JSON array of AlerteImmobilier after
        // unwrapping; an object at that point throws, and the error is wrapped as ApiException.
        json.decodeFromJsonElement(ListSerializer(AlerteImmobilier.serializer()), unwrapDataIfNeeded(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
