package app.immobilier.remote

import io.ktor.client.HttpClient

/** Client HTTP des routes `/api/v1/immobilier`. */
/**
 * Client Ktor utilisé par les requêtes du domaine immobilier.
 */
class ImmobilierHttpClient(
    val client: HttpClient,
) {
    // The same client under the name the other immobilier calls read it by.
    val httpClient: HttpClient get() = client

    /** Where the provider review dialog starts from (`reprisePrestataire`). */
    suspend fun load(note: Int?, tags: String?) = reprisePrestataire(note, tags)
}

/** The client under the name the property's screen model takes it by. */
typealias Immobilier = ImmobilierHttpClient
