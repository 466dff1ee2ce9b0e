/*
 * Shares the identity of one file party by posting an empty JSON object, then checks, parses and
 * decodes the reply into that party's sharing record.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import com.brivaro.app.data.immobilier.PartageIdentiteDossier
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.JsonObject

/**
 * Partage l'identité d'une partie de dossier (corps JSON vide).
 * Répond par le [PartageIdentiteDossier] de cette partie.
 */
suspend fun ImmobilierHttpClient.sharePartyIdentityRequest(
    partieId: String,
): PartageIdentiteDossier {
    val __response = this.client.post("/api/v1/immobilier/dossiers/parties/${partieId}/partager-identite") {
        // An empty JsonObject is set rather than leaving the body out, so the request always
        // carries an empty object as its body.
        setBody(JsonObject(emptyMap()))
    }
    val __text = __response.bodyAsText()
    handleResponse(__response, __text)
    val __json = try {
        JsonCodec.format.parseToJsonElement(__text)
    } catch (e: Exception) {
        // Unparseable text is wrapped in ApiException, so callers see one exception type for both
        // parse and decode failures.
        throw ApiException(e)
    }
    return try {
        JsonCodec.format.decodeFromJsonElement(
            PartageIdentiteDossier.serializer(),
            JsonCodec.normalize(__json, true),
        )
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
