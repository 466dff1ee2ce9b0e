package app.actions;

/**
 * This holds the default level 0. Loading the class also calls MutableStateFlow(0).
 */
public abstract class SpeechDefaults {
    public static final int DEFAULT_LEVEL;

    static {
        DEFAULT_LEVEL = 0;
        kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(0.0F);
    }
}
