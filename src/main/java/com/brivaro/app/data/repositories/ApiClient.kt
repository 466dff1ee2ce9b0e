/*
 * Wraps an HttpClient and exposes the same instance again through the read-only client property.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.HttpClient

class ApiClient(val httpClient: HttpClient) {
    val client: HttpClient get() = httpClient
}
