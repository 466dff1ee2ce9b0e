/*
 * Keeps each value as a file named by its key in one directory, written to a temporary file and
 * then renamed.
 */
package filestore

import network.KeyValueStore
import java.io.File

/** A [KeyValueStore] of files in [dir], one file per name. */
class FileKeyValueStore(private val dir: File) : KeyValueStore {
    override fun write(nom: String, contenu: String?): Boolean = runCatching {
        dir.mkdirs()
        val tmp = File(dir, "$nom.tmp")
        tmp.writeText(contenu.orEmpty())
        tmp.renameTo(File(dir, nom))
    }.getOrDefault(false)

    override fun read(nom: String): String? = File(dir, nom).takeIf { it.isFile }?.readText()

    override fun delete(nom: String) {
        File(dir, nom).delete()
    }

    /**
     * Leftover .tmp files are hidden, and a missing directory gives an empty list.
     */
    override fun keys(): List<String> = dir.list()?.filterNot { it.endsWith(".tmp") }?.sorted().orEmpty()
}
