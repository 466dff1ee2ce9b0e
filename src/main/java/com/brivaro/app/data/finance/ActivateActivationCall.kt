/*
 * Posts a financing activation built from the constructor values and decodes the server's reply
 * into an Activation. The body text is read only once and reused for both ensureSuccess and
 * parsing. Parse and decode failures are both rethrown as ApiException.
 */
package com.brivaro.app.data.finance

import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

internal class ActivateActivationCall(
    private val api: ApiClient,
    private val type: String,
    private val montant: Long,
    private val dureeMois: Int,
    private val motif: String?,
    private val actifName: String,
    private val actifCategory: String,
    private val actifValue: String,
    private val apport: Int?,
) {
    suspend operator fun invoke(): Activation {
        val response = api.client.post("/api/v1/finance/activer") {
            // The asset fields are grouped into one ActifRequest in category, name, value order,
            // which differs from the constructor's parameter order.
            val actif = ActifRequest(actifCategory, actifName, actifValue)
            setBody(ActivationRequest(type, montant, dureeMois, motif, actif, apport))
        }
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            json.decodeFromJsonElement(Activation.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
