package app.immobilier.remote

import io.ktor.client.HttpClient

/** Client HTTP des routes `/api/v1/immobilier`. */
class ImmobilierHttpClient(
    val client: HttpClient,
)
