/*
 * Books tickets for an event. The event id fills the {id} placeholder of the path, and the ticket
 * type, quantity and PIN go as a JSON object in a POST. The reply passes through ensureSuccess
 * before being parsed, normalized and decoded into ReservationBilletResultat.
 */
package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.put

/**
 * Réserve des billets pour un événement.
 */
suspend fun eventReservation(repository: HttpClientProvider, eventId: String, typeBilletId: String, quantite: Int, pin: String): ReservationBilletResultat {
    val response: HttpResponse = repository.httpClient
            .post("/api/v1/evenements/{id}/reserver".replace("{id}", eventId)) {
                setBody(buildJsonObject {
        put("typeBilletId", typeBilletId)
        // quantite is put as a JSON number, not a string.
        put("quantite", quantite)
        put("pin", pin)
    })
            }
    val raw = response.bodyAsText()
    response.ensureSuccess(raw)
    val el = try { JsonCodec.format.parseToJsonElement(raw) } catch (e: Exception) { throw ApiException(e) }
    return try { JsonCodec.format.decodeFromJsonElement<ReservationBilletResultat>(JsonCodec.normalize(el, true)) } catch (e: Exception) { throw ApiException(e) }
}
