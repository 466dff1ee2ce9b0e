/*
 * Posts the chosen act for one dossier and returns the act the server kept. execute builds the
 * request, reads the reply as text, passes it to ensureSuccess, then parses it to a JSON tree,
 * normalizes it and decodes ActeDossierChoisi. A failure while parsing or decoding is rethrown as
 * ApiException.
 */
package app.immobilier.remote

import com.brivaro.app.data.immobilier.ActeDossierChoisi
import com.brivaro.app.data.immobilier.CorpsActeDossier
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

/** Envoie l'acte choisi pour un dossier et rend l'acte retenu. */
internal class ActeDossierRequest(
    private val client: ImmobilierHttpClient,
    private val dossierId: String,
    private val acte: String,
) {
    suspend fun execute(): ActeDossierChoisi {
        val response = client.client.post("/api/v1/immobilier/dossiers/$dossierId/acte") {
            // The act string is sent wrapped in a CorpsActeDossier object.
            setBody(CorpsActeDossier(acte))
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
            val normalized = JsonCodec.normalize(element, true)
            return json.decodeFromJsonElement(ActeDossierChoisi.serializer(), normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
