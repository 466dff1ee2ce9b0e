package com.brivaro.app.data.repositories

import io.ktor.client.HttpClient

/** The health calls' client holder; the calls name it under these other names too. */
class SanteRepository(val httpClient: HttpClient) {
    val client: HttpClient get() = httpClient
}

typealias HttpClientConfig2 = SanteRepository
typealias ApiClientHolderAlt = SanteRepository
typealias HttpClientHolderAlt = SanteRepository
typealias HealthBookRepository = SanteRepository

/** The SOS calls' client holder, under the names they use. */
class SosRepository(val httpClient: HttpClient)

typealias SosClientHolder = SosRepository

/** The events calls' client holder. */
class EvenementRepository(val httpClient: HttpClient)
