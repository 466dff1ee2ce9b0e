package app.logistics.remote

import io.ktor.client.HttpClient

/**
 * Porte le client HTTP utilisé par les appels logistiques.
 */
class ApiClient(val httpClient: HttpClient)
