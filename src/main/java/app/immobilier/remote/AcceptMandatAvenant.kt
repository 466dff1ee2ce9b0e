/*
 * Posts a signature data URL for a lease to the mandate amendment acceptance endpoint. It returns
 * the MandatPrelevement decoded from the normalized reply, or throws ApiException when parsing or
 * decoding fails.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import com.brivaro.app.data.immobilier.CorpsSignatureMandat
import com.brivaro.app.data.immobilier.MandatPrelevement
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

suspend fun AcceptMandatAvenant(
    client: ImmobilierHttpClient, bailId: String, signatureDataUrl: String
): MandatPrelevement {
    val response = client.client.post("/api/v1/immobilier/baux/$bailId/mandat-prelevement/accepter-avenant") {
        // The body is a CorpsSignatureMandat object, so how it is encoded depends on the
        // serialization configured on the underlying client.
        setBody(CorpsSignatureMandat(signatureDataUrl))
    }
    val body = response.bodyAsText()
    response.logResponse(body)
    // Both failure paths rethrow ApiException with the original exception as the cause.
    val raw = try {
        JsonCodec.json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        JsonCodec.json.decodeFromJsonElement(MandatPrelevement.serializer(), JsonCodec.normalize(raw, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
