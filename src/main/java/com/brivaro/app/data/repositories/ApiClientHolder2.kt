package com.brivaro.app.data.repositories

import io.ktor.client.HttpClient

/**
 * Holds the HttpClient used to build API requests.
 */
class ApiClientHolder2(val httpClient: HttpClient) {
    /** The same client, under the name some calls read it by. */
    val client: HttpClient get() = httpClient
}
