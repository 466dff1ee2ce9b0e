package app.actions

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
}
