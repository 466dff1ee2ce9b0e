/*
 * Sends a POST whose JSON body holds points and type, checks the reply with ensureSuccess and
 * decodes it into EchangePointsResultat. Any parse or decode failure is rethrown as ApiException
 * wrapping the original exception.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

class ExchangePointsCall(
    private val repository: FideliteApiClient,
    private val type: String,
) {
    suspend operator fun invoke(): EchangePointsResultat {
        val structural = repository.httpClient.post("/api/v1/services/fidelite/echanger") {
            setBody(
                JsonObject(
                    buildMap {
                        // The points value is fixed at 500 in every request and only type comes
                        // from the constructor, so type "x" sends {"points":500,"type":"x"}.
                        put("points", JsonPrimitive(500))
                        put("type", JsonPrimitive(type))
                    },
                ),
            )
        }
        val body = structural.bodyAsText()
        structural.ensureSuccess(body)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            json.decodeFromJsonElement(EchangePointsResultat.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
