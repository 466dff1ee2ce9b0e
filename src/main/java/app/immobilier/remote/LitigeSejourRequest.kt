package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import com.brivaro.app.data.immobilier.LitigeSejour
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonElement
import org.bouncycastle.crypto.generators.a_2
import serialization.JsonFormat

/**
 * /api/v1/immobilier/reservations/{reservationId}/litige -> LitigeSejour | null
 */
internal class LitigeSejourRequest(private val client: ImmobilierHttpClient, private val reservationId: String) {
    /**
     * Returns null when the response body is JSON null. Any other body must decode to
     * LitigeSejour, or ApiException is thrown.
     */
    suspend fun send(): LitigeSejour? {
        val http = client.httpClient
        val builder = w_2.i(w_2.l(reservationId, "reservationId", "/api/v1/immobilier/reservations/", reservationId, "/litige"))
        val statement = a_2.c(HttpMethod.Companion, builder, builder, http)
        val response = statement.execute()
        val text = response.bodyAsText()
        w_2.y(response, text)
        val json: JsonFormat
        val element: JsonElement
        try {
            json = JsonCodec.json
            // A body that is not valid JSON fails here and is rethrown as ApiException, never
            // returned as null.
            element = json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            val normalized = JsonCodec.normalize(element, true)
            // nullable lets a JSON null decode to null instead of failing.
            return json.decodeFromJsonElement(LitigeSejour.serializer().nullable, normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
