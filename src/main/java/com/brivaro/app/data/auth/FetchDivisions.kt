/*
 * Loads territorial divisions with a GET fixed to the country GN and checks the status against the
 * body text. It then parses the text and decodes the normalized element into
 * DivisionsTerritoriales.
 */
package com.brivaro.app.data.auth

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.domain.auth.DivisionsTerritoriales
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText

/** GET /api/v1/territoire/divisions — divisions territoriales pour le pays GN. */
suspend fun AuthStore.fetchDivisions(): DivisionsTerritoriales {
    val response = client.get {
        url("/api/v1/territoire/divisions")
        // The country code is hard-coded, so this function cannot request another country.
        parameter("pays", "GN")
    }
    val body = response.bodyAsText()
    // Contrôle de la réponse HTTP avec son corps avant décodage.
    response.ensureSuccess(body)
    val json = JsonCodec.json
    // Malformed JSON is wrapped in ApiException(e), the same exception type used for decode
    // failures below.
    val element = try {
        json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(DivisionsTerritoriales.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
