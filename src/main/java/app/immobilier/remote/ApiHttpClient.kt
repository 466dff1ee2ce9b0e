/*
 * Wraps a Ktor HttpClient, and the empty companion permits companion extension declarations.
 */
package app.immobilier.remote

import io.ktor.client.HttpClient

class ApiHttpClient(val httpClient: HttpClient) {
    // The same client under the name the immobilier calls read it by.
    val client: HttpClient get() = httpClient

    suspend fun submitStayReview(reservationId: String, avis: com.brivaro.app.data.immobilier.CorpsAvisSejour?) = app.network.safeApiCall { SubmitStayReview(this, reservationId, avis).submit() }

    companion object
}
