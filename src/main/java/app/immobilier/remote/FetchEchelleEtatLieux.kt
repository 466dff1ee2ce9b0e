/*
 * Fetches the état des lieux scale as a list of EchelonEtatLieux with a GET that takes no id, so
 * each call requests the same path. The reply is read as text, checked by ensureSuccess, parsed
 * and decoded, and the last two steps rethrow failures as ApiException.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.immobilier.EchelonEtatLieux
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

/**
 * Échelle de l'état des lieux —
 * `GET /api/v1/immobilier/etats-lieux/echelle`. Couche [ApiHttpClient].
 */
class FetchEchelleEtatLieux(
    private val api: ApiHttpClient,
) {

    suspend operator fun invoke(): List<EchelonEtatLieux> {
        val response = api.client.get("/api/v1/immobilier/etats-lieux/echelle")
        val text = response.bodyAsText()
        // Contrôle de la réponse avant décodage
        response.ensureSuccess(text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            // The unwrapped element must be a JSON array; an empty one gives an empty scale.
            json.decodeFromJsonElement(
                ListSerializer(EchelonEtatLieux.serializer()),
                JsonCodec.unwrap(element, true),
            )
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
