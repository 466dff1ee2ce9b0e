package com.brivaro.app.data.repositories

import io.ktor.client.HttpClient

// Encapsule le client HTTP.
class HttpClientHolder4(val httpClient: HttpClient) {
    /** The same client, under the name some calls read it by. */
    val client: HttpClient get() = httpClient
}
