/*
 * Posts a report for one visit, with an optional comment from the candidate, and decodes the
 * server's reply into a VisiteImmobilier.
 */
package app.immobilier.remote

import app.json.ApiJson
import app.json.ApiParseException
import app.network.ensureSuccess
import com.brivaro.app.data.immobilier.CorpsCompteRenduVisite
import com.brivaro.app.data.immobilier.VisiteImmobilier
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * POST `/api/v1/immobilier/visites/{visiteId}/compte-rendu` → rédige le compte-rendu d'une
 * visite. Le [rapport] est obligatoire ; `commentaireCandidat` est optionnel (un commentaire
 * vide après trim est envoyé comme null).
 */
suspend fun fetchVisiteCompteRendu(
    client: ImmobilierHttpClient,
    visiteId: String,
    rapport: String,
    commentaireCandidat: String?,
): VisiteImmobilier {
    val response = client.client.post("/api/v1/immobilier/visites/$visiteId/compte-rendu") {
        // The comment is trimmed and blank results become null, so "  ok " is sent as "ok" while "
        // " and null are both sent as null; rapport is sent exactly as passed, without trimming.
        setBody(CorpsCompteRenduVisite(rapport, commentaireCandidat?.trim()?.takeIf { it.isNotEmpty() }))
    }
    val body = response.bodyAsText()
    // The body is read before the status check, so the same text is passed to ensureSuccess and
    // then parsed.
    response.ensureSuccess(body)
    val json: Json
    val element: JsonElement
    try {
        json = ApiJson.json
        element = json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiParseException(e)
    }
    try {
        val normalized = ApiJson.normalize(element, true)
        // Any exception from normalize or from the VisiteImmobilier serializer is rethrown as
        // ApiParseException.
        return json.decodeFromJsonElement(VisiteImmobilier.serializer(), normalized)
    } catch (e: Exception) {
        throw ApiParseException(e)
    }
}
