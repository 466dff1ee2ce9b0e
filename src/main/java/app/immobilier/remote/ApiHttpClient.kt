/*
 * Wraps a Ktor HttpClient, and the empty companion permits companion extension declarations.
 */
package app.immobilier.remote

import io.ktor.client.HttpClient

class ApiHttpClient(val httpClient: HttpClient) {
    // The same client under the name the immobilier calls read it by.
    val client: HttpClient get() = httpClient

    companion object
}
