package com.brivaro.app.data.transport

import io.ktor.client.HttpClient

/** Conteneur du [HttpClient] Ktor. */
class HttpClientHolder(val client: HttpClient)
