package app

import android.net.Uri
import com.brivaro.id.ActiviteSociete
import kotlinx.coroutines.CoroutineScope

/** Files the document picked at [uri] as [type] for [cible] in my company's file (glue `challenge.ResultDispatcher` 10). */
class SocieteUploadTask(
    private val societe: ActiviteSociete,
    private val uri: Uri,
    private val type: String,
    private val cible: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (societe.envoyerDocument(uri, type, cible)) societe.documentState.value = type
    }
}
