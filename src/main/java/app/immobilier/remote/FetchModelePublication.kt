package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.immobilier.ModelePublication
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText

/**
 * Récupère le modèle de publication d'une fiche immobilière pour un type de bien et un
 * type d'offre.
 *
 * @param notionBien type de bien.
 * @param typeOffre type d'offre.
 * @return le modèle de publication de la fiche ([ModelePublication]).
 */
suspend fun ImmobilierHttpClient.fetchModelePublication(
    notionBien: String,
    typeOffre: String,
): ModelePublication {
    val url = "/api/v1/immobilier/publication/modele"
    val response = client.get(url) {
        // notionBien is sent under the key "type_bien". Both values become query parameters,
        // giving for example ?type_bien=<notionBien>&type_offre=<typeOffre>.
        parameter("type_bien", notionBien)
        parameter("type_offre", typeOffre)
    }
    val text = response.bodyAsText()
    // ensureSuccess runs on the raw text before the JSON is parsed.
    response.ensureSuccess(text)
    val json = JsonCodec.json
    // Malformed JSON here, and a mismatched shape below, are both rethrown as ApiException.
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    try {
        // Le contenu utile est extrait de l'enveloppe avant décodage.
        val data = JsonCodec.unwrapEnvelope(element, true)
        return json.decodeFromJsonElement(ModelePublication.serializer(), data)
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
