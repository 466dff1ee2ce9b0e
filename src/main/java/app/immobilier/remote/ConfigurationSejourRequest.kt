package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import com.brivaro.app.data.immobilier.ConfigurationSejour
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonElement
import org.bouncycastle.crypto.generators.a_2
import serialization.JsonFormat

/**
 * /api/v1/immobilier/biens/{bienId}/courte-duree -> ConfigurationSejour | null
 */
internal class ConfigurationSejourRequest(private val client: ImmobilierHttpClient, private val bienId: String) {
    /**
     * Returns null only when the response body is JSON null. Any other body must decode to
     * ConfigurationSejour, or ApiException is thrown.
     */
    suspend fun send(): ConfigurationSejour? {
        val http = client.httpClient
        val builder = w_2.i(w_2.l(bienId, "bienId", "/api/v1/immobilier/biens/", bienId, "/courte-duree"))
        val statement = a_2.c(HttpMethod.Companion, builder, builder, http)
        val response = statement.execute()
        val text = response.bodyAsText()
        w_2.y(response, text)
        val json: JsonFormat
        val element: JsonElement
        try {
            json = JsonCodec.json
            // A body that is not valid JSON fails here and never yields null.
            element = json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            val normalized = JsonCodec.normalize(element, true)
            // nullable lets a JSON null decode to null instead of failing.
            return json.decodeFromJsonElement(ConfigurationSejour.serializer().nullable, normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
