package com.brivaro.app.data.repositories

import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import network.JsonCodec

suspend fun CancelPassCall(repository: HttpClientProvider, passId: String): PassStatutResultat {
    val client = repository.httpClient
    // passId is inserted without URL encoding, so it must not contain '/', '?' or '#'.
    val response = client.post("/api/v1/evenements/passes/{passId}/annuler".replace("{passId}", passId))
    val text = response.bodyAsText()
    w_2.y(response, text)
    val json = JsonCodec.json
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    // Both parse and decode failures surface as ApiException.
    return try {
        json.decodeFromJsonElement(PassStatutResultat.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
