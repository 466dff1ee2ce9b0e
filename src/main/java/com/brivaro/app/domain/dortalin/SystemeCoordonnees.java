/*
 * Names the two coordinate systems a typed-in position can use, each with a display label stating
 * its unit.
 */
package com.brivaro.app.domain.dortalin;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Système de coordonnées d'une saisie, avec son libellé. */
public enum SystemeCoordonnees {
    WGS84("WGS 84 (degrés)"),
    UTM("UTM (mètres)");

    private static final EnumEntries<SystemeCoordonnees> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String libelle;

    SystemeCoordonnees(String libelle) {
        this.libelle = libelle;
    }

    public static EnumEntries<SystemeCoordonnees> getEntries() {
        return $ENTRIES;
    }

    /**
     * The label is for display only; code should compare the constant itself, since the label text
     * includes the unit in brackets.
     */
    public final String getLibelle() {
        return libelle;
    }
}
