/*
 * Sends a request to the valider path of one etape within a mission and returns the response body
 * decoded as a list of EtapeMission. The statement is obtained from StatementFactory.create rather
 * than ComposeUtils. After ensureSuccess, the same parse, normalize and decode sequence follows.
 */
package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.requestBuilder
import http.StatementFactory
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

suspend fun validateEtapeMission(
    missionService: MissionApiClient,
    missionId: String,
    etapeId: String
): List<EtapeMission> {
    val client = missionService.httpClient
    // Both ids are substituted into the template as given. For example, missionId m1 and etapeId
    // e2 yield /api/v1/missions/m1/etapes/e2/valider.
    val path = "/api/v1/missions/{missionId}/etapes/{etapeId}/valider"
        .replace("{missionId}", missionId)
        .replace("{etapeId}", etapeId)
    val builder = requestBuilder(path)
    val response = StatementFactory.create(HttpMethod.Companion, builder, builder, client).execute()
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    // Any parsing or decoding failure is reported as an ApiException
    val json: Json
    val element: JsonElement
    try {
        json = JsonCodec.json
        element = json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    try {
        val normalized = JsonCodec.normalize(element, true)
        return json.decodeFromJsonElement(ListSerializer(EtapeMission.serializer()), normalized)
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
