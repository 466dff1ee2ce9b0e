package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.immobilier.ConfigurationSejour
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonObject

/**
 * Met à jour la configuration de location de courte durée pour un bien donné.
 *
 * @param bienId identifiant du bien.
 * @param payload configuration mise à jour, exprimée comme objet JSON.
 * @return la configuration de séjour renvoyée, ou null ([ConfigurationSejour]).
 */
suspend fun ImmobilierHttpClient.updateConfigurationSejour(
    bienId: String,
    payload: JsonObject,
): ConfigurationSejour? {
    // bienId becomes a path segment of the PUT route.
    val url = "/api/v1/immobilier/biens/$bienId/courte-duree/config"
    val response = client.put(url) {
        // The JsonObject is sent as the whole request body, as given.
        setBody(payload)
    }
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    val json = JsonCodec.json
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    try {
        // Le contenu utile est extrait de l'enveloppe avant décodage.
        val data = JsonCodec.unwrapEnvelope(element, true)
        // The nullable serializer lets JSON null decode to null instead of throwing. Any other
        // content that does not match ConfigurationSejour still fails, and that failure is wrapped
        // as ApiException.
        return json.decodeFromJsonElement(ConfigurationSejour.serializer().nullable, data)
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
