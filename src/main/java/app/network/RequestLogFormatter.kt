/*
 * Builds the request-correlation Ktor plugin and the formatter that turns each call into one log
 * line. The plugin takes its config from PluginInstanceFactory and runs ApiLambda branch 6, which
 * calls formatLogLine after every send, successful or failed.
 */
package app.network

import io.ktor.client.plugins.api.createClientPlugin

/**
 * Plugin de corrélation des requêtes et formatage de ses lignes de log.
 * Les numéros de téléphone présents dans les chemins sont masqués avant formatage.
 */
object RequestLogFormatter {
    /**
     * Matches 8 to 15 digits, with an optional leading +, forming a whole path segment; the
     * lookahead leaves the next slash in place for a following match.
     */
    val phoneRegex = Regex("""(^|/)\+?\d{8,15}(?=/|$)""")

    val correlationPlugin = createClientPlugin(
        name = "CorrelationRequetes",
        createConfiguration = PluginInstanceFactory.FACTORY,
        body = { ApiLambda(6)(this) },
    )

    fun formatLogLine(
        methode: String,
        chemin: String,
        idEnvoye: String,
        echo: String?,
        durationMs: Long,
        cause: String?,
        statusCode: Int?,
    ): String {
        // The query string and the fragment are cut off first, so they never reach the log.
        val cheminSur = chemin.substringBefore('?').substringBefore('#')
        val cheminMasque = phoneRegex.replace(cheminSur) { "${it.groupValues[1]}…" }
        val status = statusCode?.toString() ?: "ECHEC_RESEAU"
        // Set only for responses: "absent" when nothing was echoed, "identique" when the echo
        // equals the id sent, otherwise "different:" plus the echo, so sending "a" and getting "b"
        // back gives "different:b".
        val requestIdTag: String = if (statusCode != null) {
            "absent".takeIf { echo == null }
                ?: "identique".takeIf { echo == idEnvoye }
                ?: "different:$echo"
        } else {
            null
        } ?: ""
        return buildString {
            append(methode).append(' ').append(cheminMasque).append(' ')
            append(status).append(' ').append(durationMs).append("ms id=").append(idEnvoye)
            if (statusCode != null) append(" echo=").append(requestIdTag)
            if (cause != null) append(" cause=").append(cause)
        }
    }
}
