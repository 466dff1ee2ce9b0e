package com.brivaro.app.data.repositories

import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.nullable
import app.network.ApiException
import network.json
import network.transformIntToFloat

/**
 * May return null. The nullable serializer turns a JSON null body into null instead of throwing,
 * while an object decodes to CarteNfc.
 */
suspend fun ApiClientHolder.fetchNfcIdentity(): CarteNfc? {
    val response = client.get("/api/v1/identite/nfc")
    val resBody = response.bodyAsText()
    w_2.y(response, resBody)
    // Parse and decode failures are both reported as ApiException
    val element = try {
        json.parseToJsonElement(resBody)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    try {
        return json.decodeFromJsonElement(CarteNfc.serializer().nullable, element.transformIntToFloat(true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
