package app.atis.api

import io.ktor.client.HttpClient

/**
 * Porte le HttpClient utilisé par les appels d'évaluation ATIS.
 */
internal class HttpClientHolder(val httpClient: HttpClient)
