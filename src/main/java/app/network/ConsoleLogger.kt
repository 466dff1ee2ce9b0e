/*
 * Ktor logging sink that prints each message to standard output, prefixed with "[ApiClient]".
 */
package app.network

import io.ktor.client.plugins.logging.Logger

class ConsoleLogger : Logger {
    override fun log(message: String) {
        println("[ApiClient] $message")
    }
}
