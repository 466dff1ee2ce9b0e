/*
 * Holds a Ktor HttpClient in a public property for callers to read.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.HttpClient

class HttpClientProvider(val httpClient: HttpClient)
