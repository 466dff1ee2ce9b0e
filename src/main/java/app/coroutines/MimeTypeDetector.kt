package app.coroutines

/** The type of a file read from its first bytes (its name is not trusted). */
object MimeTypeDetector {
    private fun commencePar(octets: ByteArray, debut: Int, vararg attendus: Int) =
        octets.size >= debut + attendus.size && attendus.indices.all { (octets[debut + it].toInt() and 0xFF) == attendus[it] }

    fun detecterMime(octets: ByteArray): String = when {
        commencePar(octets, 0, 0x25, 0x50, 0x44, 0x46) -> "application/pdf"
        commencePar(octets, 0, 0xFF, 0xD8, 0xFF) -> "image/jpeg"
        commencePar(octets, 0, 0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A) -> "image/png"
        commencePar(octets, 0, 0x52, 0x49, 0x46, 0x46) && commencePar(octets, 8, 0x57, 0x45, 0x42, 0x50) -> "image/webp"
        else -> "application/octet-stream"
    }
}
