/*
 * Fetches the identity document details as a list, decoding the normalized JSON with a list
 * serializer.
 */
package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * After normalize, the tree must be an array of DocumentDetail entries: an empty array yields an
 * empty list, and any other shape or a mismatched element ends in ApiException.
 */
internal suspend fun documentDetailRequest(api: ApiClientHolder): List<DocumentDetail> { val response = api.httpClient.get("/api/v1/identite/documents/details"); val responseText = response.bodyAsText(); response.ensureSuccess(responseText); val codec: Json; val json: JsonElement; try { codec = JsonCodec.json; json = codec.parseToJsonElement(responseText) } catch (e: Exception) { throw ApiException(e) }; try { return codec.decodeFromJsonElement(ListSerializer(DocumentDetail.serializer()), JsonCodec.normalize(json, true)) } catch (e: Exception) { throw ApiException(e) } }
