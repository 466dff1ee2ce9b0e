package com.brivaro.app.domain.liens;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Forme d'identifiant imposée sur une campagne de portail : aucun contrôle, un UUID,
 * ou un code libre.
 */
public enum FormeId {
    /** Aucun contrôle de forme. */
    Aucun,
    /** UUID. */
    Uuid,
    /** Code libre. */
    Code;

    /**
     * The constants are mixed case, so name-based lookups must match Aucun, Uuid and Code exactly.
     */
    private static final EnumEntries<FormeId> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<FormeId> getEntries() {
        return $ENTRIES;
    }
}
