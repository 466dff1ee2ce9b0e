package network

/** Named text entries (one file each on disk). */
interface KeyValueStore {
    /** Writes [contenu] under [nom]; false when it could not be kept. */
    fun write(nom: String, contenu: String?): Boolean
    fun read(nom: String): String?
    fun delete(nom: String)
    fun keys(): List<String>
}

/** How the server's answer to a queued operation is taken. */
enum class ResponseKind { ACQUITTEE, REFUSEE, A_RETENTER }

/** What one flush of the offline queue did. */
data class FlushResult(val acquittees: Int, val refusees: Int, val restantes: Int)
