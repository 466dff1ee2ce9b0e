package com.brivaro.app.data.achatgroupe

import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

/** GET la page [page] de la liste des campagnes. */
suspend fun GroupBuyingClient.fetchCampaignsPage(page: Int): List<CampagneAchatGroupe> {
    val response =
        httpClient.get("/api/v1/group-buying/campaigns") { parameter("page", page) }
    // The body is read once into a string, and that same text goes to ensureSuccess and then to parsing.
    val body = response.bodyAsText()
    response.ensureSuccess(body)
    // Les erreurs d'analyse et de décodage sont toutes deux remontées en ApiException.
    val json = JsonCodec.json
    val element: JsonElement =
        try {
            json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    // Decoding runs on the normalized element rather than the raw parse, and expects a top-level
    // list of campaigns.
    return try {
        json.decodeFromJsonElement(
            ListSerializer(CampagneAchatGroupe.serializer()),
            JsonCodec.normalize(element, true),
        )
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
