/*
 * Fetches the availability list of one property with a GET and decodes it into a List of
 * DisponibiliteSejour. Control passes from reading the body as text, to ensureSuccess, to parsing,
 * to decoding; parse and decode errors are each rethrown as ApiException.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.immobilier.DisponibiliteSejour
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

/**
 * Disponibilités d'un bien —
 * `GET /api/v1/immobilier/biens/:bienId/disponibilites`.
 * Couche [ImmobilierHttpClient].
 */
class FetchDisponibilites(
    private val api: ImmobilierHttpClient,
    private val bienId: String,
) {

    suspend operator fun invoke(): List<DisponibiliteSejour> {
        val response = api.client.get("/api/v1/immobilier/biens/$bienId/disponibilites")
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
            // After JsonCodec.unwrap the element must be a JSON array: [] gives an empty list, and
            // any other shape throws into the catch below.
            json.decodeFromJsonElement(
                ListSerializer(DisponibiliteSejour.serializer()),
                JsonCodec.unwrap(element, true),
            )
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
