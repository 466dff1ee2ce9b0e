package com.brivaro.app.data.repositories

import io.ktor.client.HttpClient

/** The app's HttpClient as the /identite calls reach it. */
class IdentiteApiClient(val httpClient: HttpClient)
