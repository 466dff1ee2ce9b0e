package com.brivaro.app.domain.immobilier;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Ton de la mention du mandat : SÉCURITÉ ou CONFIANCE.
 */
public enum TonMentionMandat {
    /**
     * getEntries() returns SECURITE, then CONFIANCE, in declaration order.
     */
    SECURITE,
    CONFIANCE;

    private static final EnumEntries<TonMentionMandat> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TonMentionMandat> getEntries() {
        return $ENTRIES;
    }
}
