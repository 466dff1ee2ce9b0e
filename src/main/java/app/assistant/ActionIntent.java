package app.assistant;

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
    private static final Cb.a_2 $ENTRIES = X1.t0_2.a(values());
}
