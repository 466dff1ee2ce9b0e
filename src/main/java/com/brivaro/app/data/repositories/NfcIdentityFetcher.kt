/*
 * Requests the NFC identity card record with a GET and decodes it into a CarteNfc that may be
 * absent.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.nullable
import app.network.ApiException
import app.network.ensureSuccess
import network.json
import network.transformIntToFloat

suspend fun ApiClientHolder.fetchNfcIdentity(): CarteNfc? {
    val response = client.get("/api/v1/identite/nfc")
    val resBody = response.bodyAsText()
    response.ensureSuccess(resBody)
    // Parse and decode failures are both reported as ApiException
    val element = try {
        json.parseToJsonElement(resBody)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    try {
        // The nullable serializer lets a JSON null body decode to a null CarteNfc instead of
        // failing, so callers must handle a successful response that carries no card.
        return json.decodeFromJsonElement(CarteNfc.serializer().nullable, element.transformIntToFloat(true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
