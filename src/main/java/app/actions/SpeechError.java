/*
 * Enumerates five speech error kinds; $ENTRIES keeps them in declaration order.
 */
package app.actions;

public enum SpeechError {
    PERMISSION_REFUSEE,
    INDISPONIBLE,
    RIEN_ENTENDU,
    RESEAU,
    AUTRE;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
