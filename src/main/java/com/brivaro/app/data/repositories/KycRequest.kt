/*
 * Loads the identity KYC record and decodes it into IdentiteKyc through the shared codec.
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
 * Same order as the other requests: read text, pass it to ensureSuccess, parse, normalize, then
 * decode. Parse and decode errors are wrapped in ApiException.
 */
internal suspend fun kycRequest(api: ApiClientHolder): IdentiteKyc { val response = api.httpClient.get("/api/v1/identite/kyc"); val responseText = response.bodyAsText(); response.ensureSuccess(responseText); val codec: Json; val json: JsonElement; try { codec = JsonCodec.json; json = codec.parseToJsonElement(responseText) } catch (e: Exception) { throw ApiException(e) }; try { return codec.decodeFromJsonElement(IdentiteKyc.serializer(), JsonCodec.normalize(json, true)) } catch (e: Exception) { throw ApiException(e) } }
