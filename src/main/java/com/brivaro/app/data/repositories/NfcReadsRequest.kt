/*
 * Lists NFC reads, capped by a limit sent as a query parameter.
 */
package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * limit is sent unchecked, so 20 gives ?limit=20, and zero or negative values reach the server as
 * given. The reply must decode as a list of LectureNfc, and an empty array gives an empty list.
 */
internal suspend fun nfcReadsRequest(api: ApiClientHolder, limit: Int): List<LectureNfc> { val response = api.httpClient.get("/api/v1/identite/nfc/reads") { parameter("limit", limit) }; val responseText = response.bodyAsText(); response.ensureSuccess(responseText); val codec: Json; val json: JsonElement; try { codec = JsonCodec.json; json = codec.parseToJsonElement(responseText) } catch (e: Exception) { throw ApiException(e) }; try { return codec.decodeFromJsonElement(ListSerializer(LectureNfc.serializer()), JsonCodec.normalize(json, true)) } catch (e: Exception) { throw ApiException(e) } }
