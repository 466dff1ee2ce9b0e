/*
 * Pairs each map tracing mode with a key, a display label and a server value. Key and server value
 * are equal for MARCHE and DOIGT, differ for BORNES, and FORME has no server value at all.
 */
package com.brivaro.app.domain.dortalin;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Mode de tracé du terrain sur la carte. [cle] = clé du mode ; [modeServeur] = valeur
 * côté serveur, null pour FORME.
 */
public enum ModeTraceTerrain {
    MARCHE("marche", "Marcher", "marche"),
    DOIGT("doigt", "Au doigt", "doigt"),
    BORNES("bornes", "Bornes", "bornes_geometre"),
    /**
     * This null makes getModeServeur the only getter here that can return null, so callers that
     * send it to the server must handle FORME separately.
     */
    FORME("forme", "Dessiner", null);

    private static final EnumEntries<ModeTraceTerrain> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String cle;
    private final String libelle;
    private final String modeServeur;

    ModeTraceTerrain(String cle, String libelle, String modeServeur) {
        this.cle = cle;
        this.libelle = libelle;
        this.modeServeur = modeServeur;
    }

    public static EnumEntries<ModeTraceTerrain> getEntries() {
        return $ENTRIES;
    }

    public final String getCle() {
        return cle;
    }

    public final String getLibelle() {
        return libelle;
    }

    public final String getModeServeur() {
        return modeServeur;
    }
}
