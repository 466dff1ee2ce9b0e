/*
 * Revokes a standing-order mandate on a lease and decodes the returned MandatPrelevement. A
 * CorpsSignatureMandat carrying only the signature is posted to the lease's revoquer path. The
 * reply is then checked with ensureSuccess, parsed, normalized and decoded, and any parse or
 * decode error becomes an ApiException.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.immobilier.CorpsSignatureMandat
import com.brivaro.app.data.immobilier.MandatPrelevement
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

/**
 * POST /api/v1/immobilier/baux/{bailId}/mandat-prelevement/revoquer
 *
 * Revokes an existing standing-order mandate.
 * @return the [MandatPrelevement]
 */
class RevokeMandateCall internal constructor(
    private val clientHolder: ImmobilierHttpClient,
) {
    suspend fun revokeMandate(
        bailId: String,
        signature: String,
    ): MandatPrelevement {
        val httpClient = clientHolder.client
        val response = httpClient.post("/api/v1/immobilier/baux/$bailId/mandat-prelevement/revoquer") {
            // Unlike signing, no duration is passed, so the body is built from the signature alone
            // and the other CorpsSignatureMandat parameters take their defaults.
            setBody(CorpsSignatureMandat(signature))
        }
        val text = response.bodyAsText()
        // Response check against its body text before decoding
        response.ensureSuccess(text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            // Signing decodes into the same MandatPrelevement type, so callers read the revoked
            // mandate with the same model.
            json.decodeFromJsonElement(MandatPrelevement.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
