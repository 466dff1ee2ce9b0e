/*
 * Imports a picked document. Its name and bytes are read on the IO dispatcher and then passed to
 * the activity. Any failure shows a toast and hides the waiting indicator.
 */
package app

import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.widget.Toast
import com.brivaro.id.ActiviteDocuments
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads the file picked at [uri] off the main thread and keeps it among my documents under its name (glue `challenge.ResultDispatcher` 7). */
class DocumentImportTask(
    private val activite: ActiviteDocuments,
    private val uri: Uri,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val lu = runCatching {
            withContext(Dispatchers.IO) {
                val resolver = activite.contentResolver
                // The name comes from the display-name column. If the cursor, its row or the value
                // is missing, it falls back to the URI's last path segment, then to the full URI
                // string.
                val nom = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                    if (it.moveToFirst()) it.getString(0) else null
                } ?: uri.lastPathSegment ?: uri.toString()
                // A null stream fails at !!, and the toast reports it like any other read error.
                nom to resolver.openInputStream(uri)!!.use { it.readBytes() }
            }
        }.onFailure {
            Toast.makeText(activite, it.localizedMessage ?: it.toString(), Toast.LENGTH_LONG).show()
        }.getOrNull()
        if (lu != null) activite.ajouter(lu.first, lu.second) else activite.attente.visibility = View.GONE
    }
}
