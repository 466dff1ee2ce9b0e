package com.brivaro.app.domain.liens;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Intention d'action sur une campagne de portail.
 */
public enum IntentionCampagne {
    /** Mettre en pause. */
    Pause,
    /** Reprendre après une pause. */
    Reprendre,
    /** Corriger la campagne. */
    Corriger,
    /** Ouvrir un recours. */
    Recours,
    /** Dupliquer la campagne. */
    Dupliquer,
    /** Consulter les règles. */
    Regles;

    /**
     * The constant names are mixed case. valueOf is case-sensitive, so strings must match Pause,
     * Reprendre and the others exactly.
     */
    private static final EnumEntries<IntentionCampagne> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<IntentionCampagne> getEntries() {
        return $ENTRIES;
    }
}
