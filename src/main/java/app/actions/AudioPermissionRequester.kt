package app.actions

import android.Manifest
import androidx.compose.runtime.MutableState
import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.CompletableDeferred

/** Publishes a fresh CompletableDeferred in [deferredHolder], requests RECORD_AUDIO and suspends until it is completed. */
class AudioPermissionRequester(
    val deferredHolder: MutableState<CompletableDeferred<Boolean>?>,
    val launcher: ActivityResultLauncher<String>,
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        val deferred = CompletableDeferred<Boolean>()
        // The deferred is published before launching, so the result callback can complete it.
        deferredHolder.value = deferred
        launcher.launch(Manifest.permission.RECORD_AUDIO, null)
        // Suspends until someone completes the deferred. It never returns otherwise.
        return deferred.await()
    }
}
