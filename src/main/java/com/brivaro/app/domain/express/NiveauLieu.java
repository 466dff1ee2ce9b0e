/*
 * Bare constants for the three administrative levels of an Express place, with no attached data.
 */
package com.brivaro.app.domain.express;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Niveau administratif d'un lieu Express.
 */
public enum NiveauLieu {
    COMMUNE,
    PREFECTURE,
    SOUS_PREFECTURE;

    /**
     * Filled once from values(), keeping declaration order.
     */
    private static final EnumEntries<NiveauLieu> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NiveauLieu> getEntries() {
        return $ENTRIES;
    }
}
