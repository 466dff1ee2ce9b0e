package com.brivaro.app.domain.immobilier;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Zone (section) de saisie d'un bien ciblée pour l'assistant.
 */
public enum ZoneChamp {
    /**
     * The names match the first four EtapePublication steps. RECAPITULATIF has no zone.
     */
    TYPE,
    CARACTERISTIQUES,
    LOCALISATION,
    ANNONCE;

    private static final EnumEntries<ZoneChamp> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ZoneChamp> getEntries() {
        return $ENTRIES;
    }
}
