package com.brivaro.app.data.missions

import app.network.JsonCodec
import app.network.ensureSuccess
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.Serializable

/** A mission composed with the builder from a catalogue model: its title and its nodes. */
@Serializable
data class MissionBuilderInstance(val id: String, val titre: String, val noeuds: List<NoeudMissionBuilder> = emptyList())

/** `GET /mission-builder/missions/{id}`: the sources name only the catalogue and the POST that composes one; this read is the stand-in's. */
suspend fun fetchMissionBuilder(client: HttpClient, id: String): MissionBuilderInstance {
    val response = client.get("/api/v1/mission-builder/missions/$id")
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    return JsonCodec.json.decodeFromJsonElement(MissionBuilderInstance.serializer(), JsonCodec.normalize(JsonCodec.json.parseToJsonElement(text), true))
}
