package app.actions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Encapsule le SpeechRecognizer Android en cours et l'état partagé avec le listener. */
class SpeechRecognizerHolder(val contexte: android.content.Context, val permissionRequester: AudioPermissionRequester) {
    /**
     * Volatile because it is written by the listening coroutine and read or cleared by the cleanup
     * action.
     */
    @Volatile var recognizer: android.speech.SpeechRecognizer? = null
    /**
     * Evaluated once, at construction.
     */
    val recognitionAvailable: Boolean = android.speech.SpeechRecognizer.isRecognitionAvailable(contexte)
    val state = kotlinx.coroutines.flow.MutableStateFlow(0f)

    /** One dictation in French: partial texts, then the final text or the reason it failed. Must be collected on the main thread. */
    fun startListening(): Flow<SpeechResult> = callbackFlow(StartListeningCoroutine(this))

    /** Runs one dictation to its end, handing each text (partial, then final) to [onTexte] or the failure to [onErreur]. */
    suspend fun ecouter(onTexte: (String) -> Unit, onErreur: (SpeechError) -> Unit) {
        startListening().collect { resultat ->
            when (resultat) {
                is Partial -> onTexte(resultat.texte)
                is Complete -> onTexte(resultat.texte)
                is Failure2 -> onErreur(resultat.raison)
            }
        }
    }
}
