/*
 * Loads one page of missions with a GET to /api/v1/missions, adding a query parameter only for
 * each filter that is set. It parses the reply as a paginated envelope of Mission items and copies
 * the envelope's fields into a MissionsPage. Parse and decode failures are wrapped in
 * ApiException.
 */
package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.core.network.PageBrivaro
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText

internal suspend fun fetchMissionsPage(
    client: HttpClient,
    page: Int,
    status: String?,
    category: String?,
    mine: Boolean,
    query: String?,
    sortOption: String?,
): MissionsPage {
    val response = client.get("/api/v1/missions") {
        parameter("page", page)                 // toujours
        // A null filter is left out of the query rather than sent empty. For example, page 1 with
        // status "ouverte" and nothing else gives ?page=1&statut=ouverte.
        status?.let { parameter("statut", it) }
        category?.let { parameter("categorie", it) }
        // When mine is false the parameter is never sent; only true adds mine=true.
        if (mine) parameter("mine", "true")
        query?.let { parameter("q", it) }
        sortOption?.let { parameter("sort", it) }
    }
    val body = response.bodyAsText()
    response.ensureSuccess(body)
    val json = JsonCodec.json
    val element = try {
        json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    val envelope = try {
        json.decodeFromJsonElement(
            PageBrivaro.serializer(Mission.serializer()),
            JsonCodec.unwrap(element, false),
        )
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return MissionsPage(
        envelope.donnees,
        envelope.total,
        envelope.page,
        envelope.parPage,
        envelope.totalPages,
    )
}
