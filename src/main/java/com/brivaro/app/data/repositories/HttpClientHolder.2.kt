package com.brivaro.app.data.repositories

import io.ktor.client.HttpClient

/**
 * A bare holder for an HttpClient that adds no behaviour of its own.
 */
class HttpClientHolder(
    val httpClient: HttpClient,
)
