package com.brivaro.app.data.repositories

import app.network.ensureSuccess
import app.network.requestBuilder
import http.StatementFactory
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

suspend fun validateMission(
    missionService: MissionApiClient,
    missionId: String,
): Unit {
    val client = missionService.httpClient
    val path = "/api/v1/missions/{missionId}/validate"
        .replace("{missionId}", missionId)
    val builder = requestBuilder(path)
    val response = StatementFactory.create(HttpMethod.Companion, builder, builder, client).execute()
    val text = response.bodyAsText()
    // The body is read only to pass it to ensureSuccess. Nothing is decoded, so no parse error can arise
    // here.
    response.ensureSuccess(text)
}
