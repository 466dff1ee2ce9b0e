package app.actions;

import X1.t0_2;

/**
 * These are the failure causes produced by SpeechRecognitionListener's onError and onResults.
 */
public enum SpeechError {
    PERMISSION_REFUSEE,
    INDISPONIBLE,
    RIEN_ENTENDU,
    RESEAU,
    AUTRE;

    private static final Cb.a_2 $ENTRIES = t0_2.a(values());
}
