/*
 * Five bare constants for actions on a rental stay, carrying no status or label, so callers branch
 * on the constant itself.
 */
package com.brivaro.app.domain.immobilier;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Geste sur un séjour de location.
 */
public enum GesteSejour {
    CONFIRMER,
    REFUSER,
    ANNULER,
    ARRIVEE,
    DEPART;

    private static final EnumEntries<GesteSejour> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<GesteSejour> getEntries() {
        return $ENTRIES;
    }
}
