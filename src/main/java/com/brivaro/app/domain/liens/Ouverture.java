package com.brivaro.app.domain.liens;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Mode d'ouverture d'un lien de portail : Commune, Pro ou Web.
 */
public enum Ouverture {
    /**
     * These are mixed-case names. Commune here is an opening mode, not NiveauLieu.COMMUNE.
     */
    Commune,
    Pro,
    Web;

    private static final EnumEntries<Ouverture> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Ouverture> getEntries() {
        return $ENTRIES;
    }
}
