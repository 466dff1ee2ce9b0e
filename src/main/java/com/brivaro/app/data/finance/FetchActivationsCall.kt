/*
 * Lists activations with a GET, optionally filtered by status, and decodes the body as a JSON list
 * of Activation. Parse and decode errors are both rethrown as ApiException.
 */
package com.brivaro.app.data.finance

import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

internal class FetchActivationsCall(
    private val api: ApiClient,
    private val statut: String?,
) {
    suspend operator fun invoke(): List<Activation> {
        val response = api.client.get("/api/v1/finance/activations") {
            // With a null statut no query parameter is sent, so the list is unfiltered; otherwise
            // the value is sent as statut=value.
            if (statut != null) {
                parameter("statut", statut)
            }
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
            json.decodeFromJsonElement(ListSerializer(Activation.serializer()), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
