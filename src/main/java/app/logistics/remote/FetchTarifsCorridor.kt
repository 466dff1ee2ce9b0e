package app.logistics.remote

import app.network.ApiException
import app.network.JsonCodec
import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import com.brivaro.app.domain.logistics.TarifsCorridor
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.JsonElement
import org.bouncycastle.crypto.generators.a_2

/**
 * Lit les tarifs du corridor : GET /api/v1/logistics/tarifs.
 * Le JSON lu est transformé par JsonCodec avant d'être décodé.
 */
class FetchTarifsCorridor(private val client: ApiClient) {
    suspend operator fun invoke(): TarifsCorridor {
        val builder: HttpRequestBuilder = w_2.i("/api/v1/logistics/tarifs")
        val response = a_2.c(HttpMethod.Companion, builder, builder, client.httpClient).execute()
        val bodyText = response.bodyAsText()
        w_2.y(response, bodyText)
        // A body that is not valid JSON is wrapped in ApiException, so callers handle one
        // exception type.
        val root: JsonElement = try { JsonCodec.json.parseToJsonElement(bodyText) } catch (e: Exception) { throw ApiException(e) }
        return try {
            // PaiementColis and TarifsCorridor are decoded from the normalized tree. Their fields
            // must match the rewritten keys, and decode errors are also wrapped.
            val snaked = JsonCodec.normalizeKeys(root, true)
            JsonCodec.json.decodeFromJsonElement(TarifsCorridor.serializer(), snaked)
        } catch (e: Exception) { throw ApiException(e) }
    }
}
