/*
 * Holds the HttpClient given at construction and exposes it unchanged as client.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.HttpClient

class ApiRepository(httpClient: HttpClient) {
    val client: HttpClient = httpClient
}
