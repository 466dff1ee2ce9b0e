package app.actions

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

import android.content.Intent
import android.content.pm.PackageManager
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer

class StartListeningCoroutine(val holder: SpeechRecognizerHolder) : suspend (ProducerScope<SpeechResult>) -> Unit {
    /** The form a flow builder's caller constructs it in; the continuation is not kept. */
    constructor(holder: SpeechRecognizerHolder, @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?) : this(holder)

    override suspend fun invoke(scope: ProducerScope<SpeechResult>) {
        // Vérifie la disponibilité AVANT toute chose
        if (!holder.recognitionAvailable) {
            scope.trySend(Failure2(SpeechError.INDISPONIBLE))
            scope.close()
            return
        }

        if (androidx.core.content.ContextCompat.checkSelfPermission(holder.contexte, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
            // The requester is consulted only when the permission is not granted. A refusal sends a
            // failure and closes.
            if (!holder.permissionRequester()) {
                scope.trySend(Failure2(SpeechError.PERMISSION_REFUSEE))
                scope.close()
                return
            }
        }

        val recognizer = SpeechRecognizer.createSpeechRecognizer(holder.contexte)
        // Stored before listening starts so the cleanup in kind 0 can match this instance.
        holder.recognizer = recognizer
        recognizer.setRecognitionListener(SpeechRecognitionListener(holder, scope))

        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fr-FR")
            putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
            putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
        }

        recognizer.startListening(intent)

        // Stops listening when the collector goes away (the stopListening body of DeferredAction
        // kind 0, which is not in the build): cancel, release, forget this recognizer and reset
        // the level.
        scope.awaitClose {
            recognizer.cancel()
            recognizer.destroy()
            if (holder.recognizer === recognizer) holder.recognizer = null
            holder.state.value = 0f
        }
    }
}
