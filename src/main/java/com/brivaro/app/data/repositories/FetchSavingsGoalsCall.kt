package com.brivaro.app.data.repositories

import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.ListSerializer
import app.network.ApiException
import network.JsonCodec
import org.bouncycastle.crypto.generators.a_2

/**
 * Récupère les objectifs d'épargne.
 * /api/v1/savings/goals → List<ObjectifEpargne>
 */
suspend fun ApiClient.fetchSavingsGoalsCall(): List<ObjectifEpargne> {
    val builder = w_2.i("/api/v1/savings/goals")
    val response = a_2.c(HttpMethod.Companion, builder, builder, client).execute()
    val text = response.bodyAsText()
    // The text is read before this call so the same string can be parsed afterwards.
    w_2.y(response, text)
    val json = JsonCodec.json
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        // An empty array decodes to an empty list. A lone object instead of an array fails and
        // surfaces as ApiException.
        json.decodeFromJsonElement(ListSerializer(ObjectifEpargne.serializer()), JsonCodec.unwrap(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
