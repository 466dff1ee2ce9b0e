/*
 * Holds the HttpClient through which ExchangePointsCall sends its POST request.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.HttpClient

class FideliteApiClient(
    val httpClient: HttpClient,
)
