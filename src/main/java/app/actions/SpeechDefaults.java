package app.actions;

/**
 * This holds the default level 0. Loading the class also calls Zb.m_2.c(0).
 */
public abstract class SpeechDefaults {
    public static final int DEFAULT_LEVEL;

    static {
        DEFAULT_LEVEL = 0;
        Zb.m_2.c(0.0F);
    }
}
