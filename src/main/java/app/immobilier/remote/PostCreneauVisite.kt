/*
 * Sets the chosen slot of a visit with a PATCH whose body is a CorpsCreneauVisite, and returns the
 * VisiteImmobilier decoded from the reply. The reply is handled like a fetch: text read,
 * ensureSuccess, parse, decode, with parse and decode failures rethrown as ApiException.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.immobilier.CorpsCreneauVisite
import com.brivaro.app.data.immobilier.VisiteImmobilier
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

/**
 * Choix du créneau d'une visite —
 * `PATCH /api/v1/immobilier/visites/:visiteId/creneau`, corps [CorpsCreneauVisite].
 * Couche [ImmobilierHttpClient].
 */
class PostCreneauVisite(
    private val api: ImmobilierHttpClient,
    private val visiteId: String,
    private val creneau: String,
    private val rang: Int?,
) {

    suspend operator fun invoke(): VisiteImmobilier {
        val response = api.client.patch("/api/v1/immobilier/visites/$visiteId/creneau") {
            // creneau and rang go into the body in that order; rang may be null and is passed as
            // is.
            setBody(CorpsCreneauVisite(creneau, rang))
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
            json.decodeFromJsonElement(VisiteImmobilier.serializer(), JsonCodec.unwrap(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
