/*
 * Wraps one Ktor HttpClient so the request classes here can share it.
 */
package fil.api

import io.ktor.client.HttpClient

/** Holder du client HTTP. */
class FilClientHolder(
    internal val httpClient: HttpClient,
) {
    val client: HttpClient get() = httpClient

    companion object
}
