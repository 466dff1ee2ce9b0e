package com.brivaro.app.data.repositories

import io.ktor.client.HttpClient

/**
 * Holds one HttpClient for callers to share and adds no configuration.
 */
class ApiClientHolder(val httpClient: HttpClient) {
    /** The same client, under the name some calls read it by. */
    val client: HttpClient get() = httpClient
}
