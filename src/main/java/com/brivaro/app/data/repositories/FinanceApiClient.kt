package com.brivaro.app.data.repositories

import io.ktor.client.HttpClient

/**
 * Holds the HttpClient used for finance requests.
 */
class FinanceApiClient(val httpClient: HttpClient) {
    val client: HttpClient get() = httpClient
}
