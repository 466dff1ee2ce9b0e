/*
 * Reads the guichet statistics with a GET and decodes them into a GuichetStatsReponse.
 */
package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Errors come from two sources: whatever ensureSuccess raises reaches the caller unchanged, while
 * a body that fails to parse or to match GuichetStatsReponse after normalize becomes an
 * ApiException.
 */
internal suspend fun guichetStatsRequest(api: ApiClientHolder2): GuichetStatsReponse { val response = api.httpClient.get("/api/v1/money/guichet/stats"); val responseText = response.bodyAsText(); response.ensureSuccess(responseText); val codec: Json; val json: JsonElement; try { codec = JsonCodec.json; json = codec.parseToJsonElement(responseText) } catch (e: Exception) { throw ApiException(e) }; try { return codec.decodeFromJsonElement(GuichetStatsReponse.serializer(), JsonCodec.normalize(json, true)) } catch (e: Exception) { throw ApiException(e) } }
