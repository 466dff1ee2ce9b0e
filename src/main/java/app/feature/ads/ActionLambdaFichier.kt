/*
 * Returns a tap handler that launches a file load in the given scope, handing the shared in-flight
 * flag and message state to LoadFileCoroutine.
 */
package app.feature.ads

import androidx.compose.runtime.MutableState
import app.files.LoadFileCoroutine
import app.files.UploadService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun ActionLambda(
    coroutineScope: CoroutineScope,
    estEnVol: MutableState<Boolean>,
    message: MutableState<String?>,
    uploadService: UploadService,
    urlChargementFichier: String,
    nomFichier: String
): () -> Unit = {
    if (!estEnVol.value) {
        // A tap while estEnVol is true launches nothing.
        coroutineScope.launch {
            LoadFileCoroutine(uploadService, urlChargementFichier, nomFichier, estEnVol, message)()
        }
    }
}
