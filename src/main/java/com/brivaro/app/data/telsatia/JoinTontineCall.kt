package com.brivaro.app.data.telsatia

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.domain.telsatia.Telsatia
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** POST /tontines/{id}/rejoindre: the user joins the telsatia [id] at its contribution [montant], with the PIN; the telsatia as it now stands. */
suspend fun joinTontine(client: HttpClient, id: String, montant: Long, pin: String): Telsatia {
    val response = client.post("/api/v1/tontines/$id/rejoindre") { setBody(buildJsonObject { put("montant", montant); put("pin", pin) }) }
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    return try {
        JsonCodec.json.decodeFromJsonElement(Telsatia.serializer(), JsonCodec.normalize(JsonCodec.json.parseToJsonElement(text), true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
