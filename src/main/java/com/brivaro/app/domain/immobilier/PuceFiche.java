package com.brivaro.app.domain.immobilier;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Puces caractéristiques de la fiche détail d'un bien Immobilier.
 */
public enum PuceFiche {
    /**
     * getEntries() returns the chips in this declaration order.
     */
    SURFACE,
    CHAMBRES,
    SALLES_BAIN,
    ETAGE;

    private static final EnumEntries<PuceFiche> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PuceFiche> getEntries() {
        return $ENTRIES;
    }
}
