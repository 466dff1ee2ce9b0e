package com.brivaro.app.data.repositories

import io.ktor.client.HttpClient

/**
 * Holds the client. Paths passed to it are relative, so the host comes from its configuration.
 */
class HttpClientWrapper(val httpClient: HttpClient) {
    /** The same client, under the name some calls read it by. */
    val client: HttpClient get() = httpClient
}
