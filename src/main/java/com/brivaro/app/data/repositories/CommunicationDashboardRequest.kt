/*
 * Fetches the communication dashboard and decodes it after ensureSuccess has seen the raw body
 * text.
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
 * The body is read as text first so ensureSuccess can inspect it. Decoding runs on the normalized
 * tree, and a failure in parsing or decoding is rethrown as ApiException.
 */
internal suspend fun communicationDashboardRequest(api: ApiClient3): CommunicationDashboard { val response = api.httpClient.get("/api/v1/communication"); val responseText = response.bodyAsText(); response.ensureSuccess(responseText); val codec: Json; val json: JsonElement; try { codec = JsonCodec.json; json = codec.parseToJsonElement(responseText) } catch (e: Exception) { throw ApiException(e) }; try { return codec.decodeFromJsonElement(CommunicationDashboard.serializer(), JsonCodec.normalize(json, true)) } catch (e: Exception) { throw ApiException(e) } }
