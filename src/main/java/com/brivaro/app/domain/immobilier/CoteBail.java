/*
 * Bare two-constant enum with no data; getEntries returns the cached list with BAILLEUR first.
 */
package com.brivaro.app.domain.immobilier;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Côté du bail : bailleur ou locataire. */
public enum CoteBail {
    BAILLEUR,
    LOCATAIRE;

    private static final EnumEntries<CoteBail> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CoteBail> getEntries() {
        return $ENTRIES;
    }
}
