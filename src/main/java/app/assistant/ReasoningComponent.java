package app.assistant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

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
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
