package com.brivaro.app.domain.assistant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Issue d'une action proposée par Noone : EFFECTUEE, A_CONFIRMER (proposée mais non
 * exécutée), REFUSEE ou ECHEC, chacune avec son libellé affiché.
 */
public enum EtatActionNoone {
    /**
     * The libellé is display text only. Code that needs a fixed value should compare the constants
     * themselves.
     */
    EFFECTUEE("Effectuée"),
    A_CONFIRMER("Proposée — non exécutée"),
    REFUSEE("Refusée"),
    ECHEC("Échec");

    /**
     * Built once from values(), so every call to getEntries() returns the same list, in
     * declaration order.
     */
    private static final EnumEntries<EtatActionNoone> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String libelle;

    EtatActionNoone(String libelle) {
        this.libelle = libelle;
    }

    public static EnumEntries<EtatActionNoone> getEntries() {
        return $ENTRIES;
    }

    public final String getLibelle() {
        return libelle;
    }
}
