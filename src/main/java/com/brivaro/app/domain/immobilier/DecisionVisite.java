/*
 * Maps each choice on a visit request to the status string it applies, its button label and a
 * retire flag. REFUSER and ANNULER both apply "annulee", so the status alone cannot tell them
 * apart.
 */
package com.brivaro.app.domain.immobilier;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Décision sur une demande de visite : statut appliqué, libellé du bouton et
 * indicateur [retire].
 */
public enum DecisionVisite {
    ACCEPTER("confirmee", "Accepter", false),
    /**
     * Shares status and retire value with ANNULER; only the label differs.
     */
    REFUSER("annulee", "Refuser", true),
    MARQUER_EFFECTUEE("effectuee", "Marquer effectuée", false),
    ANNULER("annulee", "Annuler la visite", true);

    private static final EnumEntries<DecisionVisite> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String statut;
    private final String libelle;
    private final boolean retire;

    DecisionVisite(String statut, String libelle, boolean retire) {
        this.statut = statut;
        this.libelle = libelle;
        this.retire = retire;
    }

    public static EnumEntries<DecisionVisite> getEntries() {
        return $ENTRIES;
    }

    public final String getLibelle() {
        return libelle;
    }

    /**
     * True only for REFUSER and ANNULER, the two decisions whose status is "annulee".
     */
    public final boolean getRetire() {
        return retire;
    }

    public final String getStatut() {
        return statut;
    }
}
