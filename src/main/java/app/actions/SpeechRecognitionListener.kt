package app.actions

import android.os.Bundle
import android.speech.RecognitionListener
import kotlinx.coroutines.channels.ProducerScope

/**
 * This feeds recognizer callbacks into a callback flow. Partial text is sent while listening, and
 * onError or onResults sends one final value and then closes the flow.
 */
class SpeechRecognitionListener(
    @JvmField val holder: SpeechRecognizerHolder,
    @JvmField val `$this_callbackFlow`: ProducerScope<SpeechResult>,
) : RecognitionListener {

    override fun onBeginningOfSpeech() {}

    override fun onBufferReceived(buffer: ByteArray?) {}

    override fun onEndOfSpeech() {}

    override fun onError(error: Int) {
        // SpeechRecognizer error codes 1 and 2 map to RESEAU, 6 and 7 to RIEN_ENTENDU, and 9 to
        // PERMISSION_REFUSEE. Any other code becomes AUTRE.
        val speechError = when (error) {
            1, 2 -> SpeechError.RESEAU
            6, 7 -> SpeechError.RIEN_ENTENDU
            9 -> SpeechError.PERMISSION_REFUSEE
            else -> SpeechError.AUTRE
        }
        // This sends the failure and then closes, the same order onResults uses.
        `$this_callbackFlow`.trySend(Failure2(speechError))
        `$this_callbackFlow`.close()
    }

    override fun onEvent(eventType: Int, params: Bundle?) {}

    override fun onPartialResults(partialResults: Bundle?) {
        val str = partialResults?.getStringArrayList("results_recognition")?.firstOrNull()
        // Partials with no text are dropped. Unlike onResults, the flow is left open here.
        if (str != null) {
            `$this_callbackFlow`.channel.trySend(Partial(str))
        }
    }

    override fun onReadyForSpeech(params: Bundle?) {}

    override fun onResults(results: Bundle?) {
        val str = results?.getStringArrayList("results_recognition")?.firstOrNull()
        // A null or blank string becomes a RIEN_ENTENDU failure instead of Complete.
        val speechResult = if (str == null || str.isBlank()) Failure2(SpeechError.RIEN_ENTENDU) else Complete(str)
        `$this_callbackFlow`.trySend(speechResult)
        `$this_callbackFlow`.close()
    }

    override fun onRmsChanged(rmsdB: Float) {
        // Maps the RMS value (about -2..10 dB) onto a 0..1 level.
        // Example: -2 or less gives 0, 4 gives 0.5, and 10 or more gives 1. NaN stays at 0.
        val level = if (rmsdB.isNaN()) 0.0f else ((rmsdB + 2.0f) / 12.0f).coerceIn(0.0f, 1.0f)
        holder.state.value = level
    }
}
