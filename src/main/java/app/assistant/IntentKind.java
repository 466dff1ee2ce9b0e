package app.assistant;

/**
 * Nature d'un élément reconnu : intention ou lieu.
 */
public enum IntentKind {
    /** Intention de l'utilisateur. */
    INTENTION,

    /** Information de lieu. */
    LIEU;

    /**
     * Liste mise en cache des valeurs de l'énumération.
     */
    private static final Cb.a_2 $ENTRIES = X1.t0_2.a(values());
}
