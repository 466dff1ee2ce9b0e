/*
 * Holds a send's HTTP status code and the server's optional rejection reason.
 */
package network

data class SendResponse(
    val status: Int,
    val flag: String?
) {
    override fun toString() = "ReponseEnvoi(statut=$status, motif=$flag)"
}
