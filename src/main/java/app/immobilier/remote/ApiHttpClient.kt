/*
 * Wraps a Ktor HttpClient, and the empty companion permits companion extension declarations.
 */
package app.immobilier.remote

import io.ktor.client.HttpClient

class ApiHttpClient(val httpClient: HttpClient) {
    companion object
}
