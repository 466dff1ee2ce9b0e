package books

import android.content.Context
import android.net.Uri
import app.network.JsonCodec
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Reads the book file picked at [uri]: a Kaveli book descriptor (JSON with its `slug` and, when it
 * has one, its `couverture`) goes to [onChoisi]; any other file to [onRefus] with the reason.
 */
@Suppress("UNCHECKED_CAST")
class ImportTask(
    private val context: Context,
    private val uri: Uri,
    private val onChoisi: Function2<*, *, *>,
    private val onRefus: (Any?) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val contenu = withContext(Dispatchers.IO) {
            runCatching { context.contentResolver.openInputStream(uri)?.use { it.readBytes().decodeToString() } }.getOrNull()
        }
        val livre = runCatching { JsonCodec.json.parseToJsonElement(contenu!!).jsonObject }.getOrNull()
        val slug = livre?.get("slug")?.jsonPrimitive?.contentOrNull
        if (slug.isNullOrBlank()) onRefus("Ce fichier n'est pas un livre Kaveli.")
        else (onChoisi as (String, String?) -> Unit)(slug, livre["couverture"]?.jsonPrimitive?.contentOrNull)
    }
}
