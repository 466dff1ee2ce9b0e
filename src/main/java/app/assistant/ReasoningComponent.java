package app.assistant;

/**
 * Élément mobilisé dans le raisonnement.
 */
public enum ReasoningComponent {
    /** Motif identifié. */
    MOTIF,

    /** Entité impliquée. */
    ENTITE,

    /** Contexte courant. */
    CONTEXTE,

    /** Information issue de la mémoire. */
    MEMOIRE,

    /** Règle appliquée. */
    REGLE,

    /** Contrainte imposée au raisonnement. */
    CONTRAINTE;

    /**
     * Liste mise en cache des valeurs de l'énumération.
     */
    private static final Cb.a_2 $ENTRIES = X1.t0_2.a(values());
}
