package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.immobilier.MonDossierImmobilier
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

/**
 * Récupère la liste des dossiers immobiliers de l'utilisateur.
 *
 * @return liste de [MonDossierImmobilier].
 */
suspend fun ImmobilierHttpClient.fetchMesDossiers(): List<MonDossierImmobilier> {
    val url = "/api/v1/immobilier/mes-dossiers"
    val response = client.get(url)
    val text = response.bodyAsText()
    // ensureSuccess receives the response together with its already-read text, before parsing.
    response.ensureSuccess(text)
    val json = JsonCodec.json
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    // The unwrapped content must be a JSON array. An empty array gives an empty list, and one
    // undecodable entry fails the whole call with ApiException.
    try {
        // Le contenu utile est extrait de l'enveloppe avant décodage.
        val data = JsonCodec.unwrapEnvelope(element, true)
        return json.decodeFromJsonElement(ListSerializer(MonDossierImmobilier.serializer()), data)
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
