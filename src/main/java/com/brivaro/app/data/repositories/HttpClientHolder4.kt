package com.brivaro.app.data.repositories

import io.ktor.client.HttpClient

// Encapsule le client HTTP.
class HttpClientHolder4(val httpClient: HttpClient)
