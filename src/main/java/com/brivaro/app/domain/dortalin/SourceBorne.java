/*
 * Tags where a boundary marker's position came from, each constant carrying a short lowercase key.
 */
package com.brivaro.app.domain.dortalin;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Source d'une borne : GPS, carte ou saisie. */
public enum SourceBorne {
    GPS("gps"),
    CARTE("carte"),
    SAISIE("saisie");

    private static final EnumEntries<SourceBorne> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String cle;

    SourceBorne(String cle) {
        this.cle = cle;
    }

    public static EnumEntries<SourceBorne> getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns the stored key rather than name(); for example GPS gives "gps", not "GPS".
     */
    public final String getCle() {
        return cle;
    }
}
