package app.data.network

import io.ktor.client.HttpClient

/**
 * Client HTTP Ktor partagé par les appels de l'API wallet.
 */
class HttpApiClient(val client: HttpClient)
