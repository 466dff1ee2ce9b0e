package aide.screens;

/**
 * Same names as AlertTone but in a different declaration order, so the ordinals of matching names
 * differ.
 */
public enum MessageLevel {
    Info,
    Avertissement,
    Danger,
    Astuce
}
