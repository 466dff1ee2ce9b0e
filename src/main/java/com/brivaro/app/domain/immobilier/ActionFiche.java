package com.brivaro.app.domain.immobilier;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Action sur la fiche détail Immobilier : côté bailleur (demandes) ou demandeur (visiter, offre). */
public enum ActionFiche {
    /**
     * DEMANDES_RECUES is on the landlord side. VISITER and OFFRE are on the requester side.
     */
    DEMANDES_RECUES,
    MA_VISITE,
    VISITER,
    OFFRE;

    private static final EnumEntries<ActionFiche> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ActionFiche> getEntries() {
        return $ENTRIES;
    }
}
