package com.brivaro.app.data.repositories

import app.network.decode
import com.brivaro.app.domain.escrow.Litige
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.content.ByteArrayContent

/** POST /escrow/litiges/{id}/preuves: a photo (the body, of [type]) added to the dispute's proofs; the server answers with the dispute. */
internal suspend fun uploadLitigePreuve(client: HttpClientHolder3, litigeId: String, photo: ByteArray, type: String): Litige =
    client.httpClient.post("/api/v1/escrow/litiges/$litigeId/preuves") { setBody(ByteArrayContent(photo, ContentType.parse(type))) }
        .decode(Litige.serializer())
