/*
 * Looks up where a URL redirects by reading the Location header of a single response. Any failure
 * makes it return the input URL. For example, a 302 response with a Location header yields that
 * header, while a 200 response without one yields the original url.
 */
package branobex

import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection

internal class RedirectResolver(
    val url: String,
    val relayContext: RelayContext,
) {
    /**
     * runCatching covers the malformed URL, the cast, I/O and timeouts, so resolve never throws to
     * its caller.
     */
    fun resolve(): String = runCatching {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = 10_000
        connection.readTimeout = 10_000
        // Redirects are not followed, so the Location header of the first response stays readable
        // instead of being consumed.
        connection.instanceFollowRedirects = false

        if (connection is HttpsURLConnection) {
            // HTTPS connections are passed to the shared buffer before the request is made. Plain
            // HTTP skips this step.
            relayContext.buffer.invoke(connection)
        }

        val location = try {
            connection.getHeaderField("Location")
        } finally {
            connection.disconnect()
        }
        if (location.isNullOrEmpty()) {
            url
        } else {
            location
        }
    }.getOrElse { url }
}
