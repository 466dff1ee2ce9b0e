/*
 * Accepts a sale mandate by posting its code as pin, then checks the reply with ensureSuccess.
 */
package com.brivaro.app.data.agence

import app.network.ensureSuccess
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

/** POST du code PIN pour accepter le mandat [mandatId]. */
suspend fun MandatClient.acceptMandat(mandatId: String, code: String) {
    val response =
        httpClient.post("/api/v1/immobilier/mandats-vente/$mandatId/accepter") {
            setBody(CorpsCodeMandat(code))
        }
    // The response text is read first and passed to ensureSuccess.
    response.ensureSuccess(response.bodyAsText())
}
