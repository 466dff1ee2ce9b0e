package app.voice;

import X1.t0_2;

/**
 * Declaration order fixes ordinal(), which VoiceStateMapping indexes by.
 */
public enum VoiceState {
    IDLE,
    LISTENING,
    THINKING,
    SPEAKING,
    SUCCESS,
    ERROR;

    private static final Cb.a_2 $ENTRIES = t0_2.a(values());

    VoiceState() {
    }
}
