package com.brivaro.app.data.repositories

import io.ktor.client.HttpClient

/**
 * Holds the HttpClient that RejectLitigeMediationCall reads to post its request.
 */
class HttpClientHolder3(val httpClient: HttpClient)
