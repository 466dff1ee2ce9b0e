/*
 * Holds a file name with optional content bytes and MIME type.
 */
package app.files

class LoadedFile(
    val name: String,
    val content: ByteArray?,
    val mimeType: String?
)
