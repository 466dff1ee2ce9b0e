package com.brivaro.app.domain.assistant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Mode de réponse du chat Noone. Il pilote à quel point Noone interroge VOS services
 * (HUMAIN : rien ; MIX : Noone va chercher l'info pour vous répondre ; IA : il peut en
 * plus proposer une action, à confirmer). Identifiant stable [cle], avec le libellé
 * court et le détail du choix.
 */
public enum ModeNoone {
    /**
     * The modes are declared from least to most use of services: HUMAIN, then MIX, then IA.
     */
    HUMAIN("humain", "Humain", "Noone répond, sans consulter vos services"),
    MIX("mix", "Mix", "Noone consulte vos services pour vous répondre"),
    IA("ia", "100 % IA", "Noone peut aussi proposer des actions ; aucune ne s'exécute sans votre confirmation");

    private static final EnumEntries<ModeNoone> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Compare and store by cle, which is the stable identifier. libelle and detail are display
     * strings for the choice and its explanation.
     */
    private final String cle;
    private final String libelle;
    private final String detail;

    ModeNoone(String cle, String libelle, String detail) {
        this.cle = cle;
        this.libelle = libelle;
        this.detail = detail;
    }

    public static EnumEntries<ModeNoone> getEntries() {
        return $ENTRIES;
    }

    public final String getCle() {
        return cle;
    }

    public final String getDetail() {
        return detail;
    }

    public final String getLibelle() {
        return libelle;
    }
}
