package app.actions

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

import android.content.Intent
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer

class StartListeningCoroutine(val holder: SpeechRecognizerHolder) : suspend (ProducerScope<SpeechRecognitionEvent>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<SpeechRecognitionEvent>) {
        // Vérifie la disponibilité AVANT toute chose
        if (!holder.recognitionAvailable) {
            scope.trySend(SpeechFailure(SpeechError.INDISPONIBLE))
            scope.close()
            return
        }

        if (p0.i_2.a(holder.contexte, "android.permission.RECORD_AUDIO") != 0) {
            // The requester is consulted only when the check returns nonzero. A refusal sends a
            // failure and closes.
            if (!holder.permissionRequester()) {
                scope.trySend(SpeechFailure(SpeechError.PERMISSION_REFUSEE))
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

        @Suppress("UNCHECKED_CAST")
        scope.awaitClose(DeferredAction(0, recognizer, holder) as () -> Unit)
    }
}
