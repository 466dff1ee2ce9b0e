/*
 * Holds an HttpClient that extension calls on this type use to send their requests.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.HttpClient

class HttpClientHolder(val httpClient: HttpClient)
