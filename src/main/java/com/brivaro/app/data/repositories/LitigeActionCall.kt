package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec
import com.brivaro.app.domain.escrow.Litige
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText

/**
 * A party's decision on dispute [litigeId]: [action] is `rembourser` (the seller refunds the buyer),
 * `liberer` (the buyer releases the payment to the seller), `annuler` (the plaintiff withdraws it) or
 * `cloturer` (a resolved dispute is closed). No file names these paths: they sit beside the mediation's.
 */
suspend fun litigeActionCall(repository: HttpClientHolder3, litigeId: String, action: String): Litige {
    val response = repository.httpClient.post("/api/v1/escrow/litiges/{litigeId}/$action".replace("{litigeId}", litigeId))
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    val json = JsonCodec.json
    return try {
        json.decodeFromJsonElement(Litige.serializer(), JsonCodec.normalize(json.parseToJsonElement(text), true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
