package com.brivaro.app.data.repositories

import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import app.network.ApiException
import network.JsonCodec
import org.bouncycastle.crypto.generators.a_2

/**
 * Récupère les détails d'un colis spécifique.
 * /api/v1/logistics/colis/{id} → ColisLogistics
 */
suspend fun LogisticsRepository.fetchColisCall(
    colisId: String
): ColisLogistics {
    // colisId is substituted literally. For example, "C42" gives /api/v1/logistics/colis/C42.
    val builder = w_2.i("/api/v1/logistics/colis/{id}".replace("{id}", colisId))
    val response = a_2.c(HttpMethod.Companion, builder, builder, httpClient).execute()
    val text = response.bodyAsText()
    w_2.y(response, text)
    val json = JsonCodec.json
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        // A reply that is not one ColisLogistics object fails decoding and is rethrown as
        // ApiException.
        json.decodeFromJsonElement(ColisLogistics.serializer(), JsonCodec.unwrap(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
