/*
 * Holds the HttpClient that the communication and template requests use.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.HttpClient

class ApiClient3(val httpClient: HttpClient)
