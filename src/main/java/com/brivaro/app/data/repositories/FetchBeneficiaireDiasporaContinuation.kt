package com.brivaro.app.data.repositories

import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import io.ktor.client.request.delete
import io.ktor.client.statement.bodyAsText

/**
 * Issues a DELETE, not a GET; the response body is read but nothing is returned.
 */
suspend fun fetchBeneficiaire(api: ClientHolder, beneficiaireId: String) {
    val httpResponse = api.httpClient.delete(
        "/api/v1/diaspora/beneficiaires/{id}".replace("{id}", beneficiaireId),
    )
    val text = httpResponse.bodyAsText()
    w_2.y(httpResponse, text)
}
