package app.assistant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Intention reconnue dans une demande ; {@link #INCONNU} si aucune.
 */
public enum ActionIntent {
    TRANSFER,
    NAVIGATE,
    COMPARE,
    MONITOR,
    PRIORITIZE,
    ASSIST,
    ANALYZE,
    COMMUNICATE,
    ACQUIRE,
    LEARN,
    REQUEST,
    /**
     * INCONNU is the value when no intent is recognized, not an action to run.
     */
    REPORT, INCONNU;

    /**
     * Liste mise en cache des valeurs de l'énumération.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
