package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.immobilier.AnalyseAnnonce
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.JsonObject

/**
 * Envoie une annonce à la route d'analyse. Un corps null est envoyé comme corps vide.
 *
 * @param body contenu de l'annonce à analyser.
 * @return le résultat de l'analyse ([AnalyseAnnonce]).
 */
suspend fun ImmobilierHttpClient.analyzeAnnonce(body: JsonObject?): AnalyseAnnonce {
    val url = "/api/v1/immobilier/publication/analyse"
    val response = client.post(url) {
        // The nullable body is passed to setBody unchanged.
        setBody(body)
    }
    val text = response.bodyAsText()
    // The text read above is reused for ensureSuccess and for parsing. The body is never read a second
    // time.
    response.ensureSuccess(text)
    val json = JsonCodec.json
    // Parse failures here, and unwrap or decode failures below, all end as ApiException, so
    // callers only need to catch that type.
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    try {
        // Le contenu utile est extrait de l'enveloppe avant décodage.
        val data = JsonCodec.unwrapEnvelope(element, true)
        return json.decodeFromJsonElement(AnalyseAnnonce.serializer(), data)
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
