/*
 * Deletes one diaspora beneficiary by id over HTTP, then checks the response status; it returns
 * nothing when the call succeeds.
 */
package com.brivaro.app.data.repositories

import app.network.ensureSuccess
import io.ktor.client.request.delete
import io.ktor.client.statement.bodyAsText

suspend fun fetchBeneficiaire(api: ClientHolder, beneficiaireId: String) {
    val httpResponse = api.httpClient.delete(
        "/api/v1/diaspora/beneficiaires/{id}".replace("{id}", beneficiaireId),
    )
    val text = httpResponse.bodyAsText()
    httpResponse.ensureSuccess(text)
}
