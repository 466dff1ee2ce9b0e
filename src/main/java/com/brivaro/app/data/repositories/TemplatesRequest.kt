/*
 * Fetches the SMS marketing message templates as a list of TemplateMessage.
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
 * Takes the ApiClient3 holder rather than ApiClientHolder. The body goes through ensureSuccess,
 * then parse and normalize. If the result after normalize is not a list, or an element does not
 * match, this raises ApiException; an empty array returns an empty list.
 */
internal suspend fun templatesRequest(api: ApiClient3): List<TemplateMessage> { val response = api.httpClient.get("/api/v1/sms-marketing/templates"); val responseText = response.bodyAsText(); response.ensureSuccess(responseText); val codec: Json; val json: JsonElement; try { codec = JsonCodec.json; json = codec.parseToJsonElement(responseText) } catch (e: Exception) { throw ApiException(e) }; try { return codec.decodeFromJsonElement(ListSerializer(TemplateMessage.serializer()), JsonCodec.normalize(json, true)) } catch (e: Exception) { throw ApiException(e) } }
