/*
 * Maps each VoiceState ordinal to a case number from 1 to 6 in declaration order; for example,
 * SPEAKING with ordinal 3 maps to 4. A slot left at 0 marks a constant the table doesn't know.
 */
package app.voice;

/* Ordinal lookup table used by switches over VoiceState. */
public abstract class VoiceStateMapping {
    public static final int[] $SwitchMap$app$voice$VoiceState;

    static {
        int[] ordinals = new int[VoiceState.values().length];
        // Each entry is set in its own try block, so a constant missing at run time, which throws
        // NoSuchFieldError, leaves only its own slot at 0.
        try {
            ordinals[VoiceState.IDLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[VoiceState.LISTENING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[VoiceState.THINKING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[VoiceState.SPEAKING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[VoiceState.SUCCESS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[VoiceState.ERROR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$voice$VoiceState = ordinals;
    }
}
