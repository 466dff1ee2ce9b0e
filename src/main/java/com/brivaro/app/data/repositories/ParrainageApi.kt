/*
 * Holds a public HttpClient; it declares no requests of its own.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.HttpClient

class ParrainageApi(val httpClient: HttpClient) {
    /** The same client, under the name the referral calls read it by. */
    val client: HttpClient get() = httpClient
}
