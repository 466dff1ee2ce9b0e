/*
 * Signs a standing-order mandate for a lease and decodes the returned MandatPrelevement. The
 * signature and optional duration are posted in a CorpsSignatureMandat body to the lease's
 * mandat-prelevement path. The reply then passes through ensureSuccess, JSON parsing, normalize
 * and decoding, and parse or decode errors are rethrown as ApiException.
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
 * POST /api/v1/immobilier/baux/{bailId}/mandat-prelevement
 *
 * Signs a standing-order mandate.
 * @return the [MandatPrelevement]
 */
class SignMandateCall internal constructor(
    private val clientHolder: ImmobilierHttpClient,
) {
    suspend fun signMandate(
        bailId: String,
        signature: String,
        duration: Int?,
    ): MandatPrelevement {
        val httpClient = clientHolder.client
        val response = httpClient.post("/api/v1/immobilier/baux/$bailId/mandat-prelevement") {
            // The duration is passed through as given, null included. This method does no range
            // check, so any Int from the caller reaches the body.
            setBody(CorpsSignatureMandat(signature, duration))
        }
        // The body is read into one string so that the same text serves both the success check and
        // the parse.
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
            json.decodeFromJsonElement(MandatPrelevement.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
