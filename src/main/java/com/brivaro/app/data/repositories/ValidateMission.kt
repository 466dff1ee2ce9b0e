package com.brivaro.app.data.repositories

import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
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
    val builder = w_2.i(path)
    val response = StatementFactory.create(HttpMethod.Companion, builder, builder, client).execute()
    val text = response.bodyAsText()
    // The body is read only to pass it to w_2.y. Nothing is decoded, so no parse error can arise
    // here.
    w_2.y(response, text)
}
