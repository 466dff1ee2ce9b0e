package com.brivaro.app.data.transport

import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import app.network.ApiException
import network.JsonCodec
import org.bouncycastle.crypto.generators.a_2

/** `/api/v1/transport/courses/{courseId}/positions` : renvoie l'identifiant du canal. */
class CourseCanalIdCall(private val api: TransportClient, private val courseId: String) {
    suspend operator fun invoke(): String? {
        val rb = w_2.i("/api/v1/transport/courses/{courseId}/positions".replace("{courseId}", courseId))
        val resp = a_2.c(HttpMethod.Companion, rb, rb, api.client).execute()
        // The body is read as text once, before w_2.y, and that same text is parsed below.
        val raw = resp.bodyAsText(); w_2.y(resp, raw)
        val json = JsonCodec.json
        val element = try { json.parseToJsonElement(raw) } catch (e: Exception) { throw ApiException(e) }
        val positions = try { json.decodeFromJsonElement(PositionsEtCanal.serializer(), JsonCodec.normalize(element, true)) } catch (e: Exception) { throw ApiException(e) }
        // Only canalId is kept and the positions are dropped. A null canalId is returned
        // unchanged.
        return positions.canalId
    }
}
