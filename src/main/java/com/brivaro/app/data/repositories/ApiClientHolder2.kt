package com.brivaro.app.data.repositories

import io.ktor.client.HttpClient

/**
 * Holds the HttpClient used to build API requests.
 */
class ApiClientHolder(val httpClient: HttpClient)
