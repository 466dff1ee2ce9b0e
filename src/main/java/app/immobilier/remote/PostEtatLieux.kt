/*
 * Submits a CorpsConstat for the lease bailId with a POST and returns the IdentifiantEtatLieux
 * decoded from the reply. The constat object is given to setBody as is; the reply is read as text,
 * checked by ensureSuccess, parsed and decoded, and failures in the last two steps are rethrown as
 * ApiException.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.immobilier.CorpsConstat
import com.brivaro.app.data.immobilier.IdentifiantEtatLieux
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

/**
 * Dépôt d'un constat d'état des lieux —
 * `POST /api/v1/immobilier/baux/:bailId/etats-lieux`, corps [CorpsConstat].
 * Retourne [IdentifiantEtatLieux]. Couche [ApiHttpClient].
 */
class PostEtatLieux(
    private val api: ApiHttpClient,
    private val bailId: String,
    private val etatLieux: CorpsConstat,
) {

    suspend operator fun invoke(): IdentifiantEtatLieux {
        // bailId is inserted into the path as given, so a bailId of 7 posts to
        // /api/v1/immobilier/baux/7/etats-lieux.
        val response = api.client.post("/api/v1/immobilier/baux/$bailId/etats-lieux") {
            setBody(etatLieux)
        }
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
            json.decodeFromJsonElement(IdentifiantEtatLieux.serializer(), JsonCodec.unwrap(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
