package com.brivaro.app.data.repositories

import io.ktor.client.HttpClient

/** Holds an [HttpClient]. */
class HttpClientHolder2(val httpClient: HttpClient)
