/*
 * Holds the HttpClient that DiscoverFilCall and FetchFilPageCall send their requests through.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.HttpClient

class FilApiClient(
    val httpClient: HttpClient,
)
