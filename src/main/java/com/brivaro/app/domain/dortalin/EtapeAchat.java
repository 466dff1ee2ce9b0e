/*
 * Lists the five steps of a land purchase follow-up as bare constants with no data, declared from
 * RESERVER to VENTE_CONCLUE.
 */
package com.brivaro.app.domain.dortalin;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Étape du suivi d'un achat/paiement de terrain. */
public enum EtapeAchat {
    RESERVER,
    DECISION,
    CONTRAT,
    PAIEMENTS,
    VENTE_CONCLUE;

    /**
     * Built once from values(), so each getEntries call returns this same list in declaration
     * order.
     */
    private static final EnumEntries<EtapeAchat> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<EtapeAchat> getEntries() {
        return $ENTRIES;
    }
}
