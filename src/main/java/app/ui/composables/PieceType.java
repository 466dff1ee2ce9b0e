/*
 * Lists the three identity document kinds a capture can handle, each with a display label, whether
 * it carries a control band and a chip, an instruction text and the band format used for capture.
 * CARTE and PASSEPORT have both a band and a chip, while PERMIS has neither.
 */
package app.ui.composables;

import app.ui.screens.ModifierProvider;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PieceType {
    CARTE("Carte d'identité", true, true, "Cadrez le recto entier. La bande de contrôle est en bas — c'est elle qui ouvre la puce."),
    /**
     * The only constant with an explicit format, ModifierProvider.ID3.
     */
    PASSEPORT("Passeport", true, true, "Ouvrez à la page des données et cadrez-la entièrement, bande comprise.", ModifierProvider.ID3),
    PERMIS("Permis de conduire", false, false, "Un permis ne porte ni bande de contrôle ni puce : il ne peut pas être vérifié automatiquement. La photo sera examinée par une personne.");

    /**
     * Built once from values() when the class loads, so getEntries returns the same list each
     * time.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String libelle;
    private final boolean aBande;
    private final boolean aPuce;
    private final String consigne;
    private final ModifierProvider format;

    private PieceType(String libelle, boolean aBande, boolean aPuce, String consigne, ModifierProvider format) {
        this.libelle = libelle;
        this.aBande = aBande;
        this.aPuce = aPuce;
        this.consigne = consigne;
        this.format = format;
    }

    /**
     * Used by CARTE and PERMIS, which both get ModifierProvider.ID1.
     */
    private PieceType(String libelle, boolean aBande, boolean aPuce, String consigne) {
        this(libelle, aBande, aPuce, consigne, ModifierProvider.ID1);
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * True for CARTE and PASSEPORT, false for PERMIS.
     */
    public final boolean getHasBand() {
        return aBande;
    }

    public final boolean getHasChip() {
        return aPuce;
    }

    public final String getInstruction() {
        return consigne;
    }

    public final ModifierProvider getFormat() {
        return format;
    }

    /** The band format the capture reads for this kind (its [format]). */
    public final ModifierProvider captureMode() {
        return format;
    }

    public final String getLabel() {
        return libelle;
    }
}
