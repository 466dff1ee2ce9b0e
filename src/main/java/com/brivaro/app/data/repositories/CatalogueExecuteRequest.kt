/*
 * Posts a catalogue code with string parameters and decodes the reply into an ExecutionOmReponse
 * through the shared success check and codec.
 */
package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

/**
 * Params become a nested JSON object of strings, so code "X" with mapOf("n" to "5") sends
 * {"code":"X","params":{"n":"5"}}, and an empty map sends "params":{}. Only parse and decode
 * failures are wrapped in ApiException; whatever ensureSuccess throws reaches the caller as is.
 */
internal suspend fun catalogueExecuteRequest(api: ApiClientHolder2, code: String, params: Map<String, String>): ExecutionOmReponse { val response = api.httpClient.post("/api/v1/money/catalogue/execute") { setBody(buildJsonObject { put("code", JsonPrimitive(code)); put("params", buildJsonObject { params.forEach { (k, v) -> put(k, JsonPrimitive(v)) } }) }) }; val responseText = response.bodyAsText(); response.ensureSuccess(responseText); val codec: Json; val json: JsonElement; try { codec = JsonCodec.json; json = codec.parseToJsonElement(responseText) } catch (e: Exception) { throw ApiException(e) }; try { return codec.decodeFromJsonElement(ExecutionOmReponse.serializer(), JsonCodec.normalize(json, true)) } catch (e: Exception) { throw ApiException(e) } }
