package app.actions;

import X1.p6_2;

import Zb.s0_2;

import android.os.Bundle;
import android.speech.RecognitionListener;

import java.util.ArrayList;

/**
 * This feeds recognizer callbacks into a callback flow. Partial text is sent while listening, and
 * onError or onResults sends one final value and then calls j(null).
 */
public final class SpeechRecognitionListener implements RecognitionListener {
    public final Yb.y_2 $this_callbackFlow;
    public final SpeechRecognizerHolder holder;

    public SpeechRecognitionListener(SpeechRecognizerHolder speechRecognizerHolder, Yb.y_2 producerScope) {
        this.holder = speechRecognizerHolder;
        this.$this_callbackFlow = producerScope;
    }

    @Override // android.speech.RecognitionListener
    public final void onBeginningOfSpeech() {
    }

    @Override // android.speech.RecognitionListener
    public final void onBufferReceived(byte[] bArr) {
    }

    @Override // android.speech.RecognitionListener
    public final void onEndOfSpeech() {
    }

    @Override // android.speech.RecognitionListener
    public final void onError(int i) {
        SpeechError speechError;
        SpeechRecognizerHolder speechRecognizerHolder = this.holder;
        speechRecognizerHolder.getClass();
        // SpeechRecognizer error codes 1 and 2 map to RESEAU, 6 and 7 to RIEN_ENTENDU, and 9 to
        // PERMISSION_REFUSEE. Any other code becomes AUTRE.
        if (i != 1 && i != 2) {
            if (i == 6 || i == 7) {
                speechError = SpeechError.RIEN_ENTENDU;
            } else if (i == 9) {
                speechError = SpeechError.PERMISSION_REFUSEE;
            } else {
                speechError = SpeechError.AUTRE;
            }
        } else {
            speechError = SpeechError.RESEAU;
        }
        Failure failure = new Failure(speechError);
        Yb.l_2 producer = (Yb.l_2) this.$this_callbackFlow;
        // This sends the failure and then calls j(null), the same order onResults uses.
        producer.q(failure);
        producer.j(null);
    }

    @Override // android.speech.RecognitionListener
    public final void onEvent(int i, Bundle bundle) {
    }

    @Override // android.speech.RecognitionListener
    public final void onPartialResults(Bundle bundle) {
        String str;
        SpeechRecognizerHolder speechRecognizerHolder = this.holder;
        speechRecognizerHolder.getClass();
        if (bundle != null) {
            ArrayList<String> stringArrayList = bundle.getStringArrayList("results_recognition");
            if (stringArrayList != null) {
                str = (String) wb.r_2.Q(stringArrayList);
            } else {
                str = null;
            }
        } else {
            str = null;
        }
        // Partials with no text are dropped. Unlike onResults, the flow is left open here.
        if (str != null) {
            Partial partial = new Partial(str);
            ((Yb.l_2) this.$this_callbackFlow).d.q(partial);
        }
    }

    @Override // android.speech.RecognitionListener
    public final void onReadyForSpeech(Bundle bundle) {
    }

    @Override // android.speech.RecognitionListener
    public final void onResults(Bundle bundle) {
        String str;
        SpeechRecognizerHolder speechRecognizerHolder = this.holder;
        speechRecognizerHolder.getClass();
        if (bundle != null) {
            ArrayList<String> stringArrayList = bundle.getStringArrayList("results_recognition");
            if (stringArrayList != null) {
                str = (String) wb.r_2.Q(stringArrayList);
            } else {
                str = null;
            }
        } else {
            str = null;
        }
        // A null string, or one that M matches, becomes a RIEN_ENTENDU failure instead of
        // Complete.
        SpeechResult speechResult = (str == null || Tb.r_2.M(str)) ? new Failure(SpeechError.RIEN_ENTENDU) : new Complete(str);
        Yb.l_2 producer = (Yb.l_2) this.$this_callbackFlow;
        producer.q(speechResult);
        producer.j(null);
    }

    @Override // android.speech.RecognitionListener
    public final void onRmsChanged(float f) {
        s0_2 mutableStateFlow = this.holder.state;
        int defaultLevel = SpeechDefaults.DEFAULT_LEVEL;
        // Maps the RMS value (about -2..10 dB) onto a 0..1 level
        float fClamp = 0.0f;
        if (!Float.isNaN(f)) {
            // Example: -2 or less gives 0, 4 gives 0.5, and 10 or more gives 1. NaN stays at 0.
            fClamp = p6_2.g((f + 2.0f) / 12.0f, 0.0f, 1.0f);
        }
        mutableStateFlow.getClass();
        mutableStateFlow.k(null, Float.valueOf(fClamp));
    }
}
