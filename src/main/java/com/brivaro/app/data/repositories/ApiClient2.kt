/*
 * Holds the Ktor HttpClient that fetchCommunautePage takes its requests through.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.HttpClient

class ApiClient2(val httpClient: HttpClient)
