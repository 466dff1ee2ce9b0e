package com.brivaro.app.data.repositories

import io.ktor.client.HttpClient

/**
 * Holds one HttpClient for callers to share and adds no configuration.
 */
class ApiClientHolder(val httpClient: HttpClient)
