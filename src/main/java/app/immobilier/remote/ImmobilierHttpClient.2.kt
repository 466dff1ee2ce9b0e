package app.immobilier.remote

import io.ktor.client.HttpClient

/**
 * Client Ktor utilisé par les requêtes du domaine immobilier.
 */
internal class ImmobilierHttpClient(
    val client: HttpClient,
)
