package app.assistant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Champs d'une demande.
 */
public enum SlotField {
    /**
     * All six fields have a branch in HeaderFieldOrdinals, numbered 1 to 6.
     */
    MONTANT,
    DEVISE,
    DESTINATAIRE,
    LIEU,
    QUAND,
    OBJET;

    /**
     * Liste mise en cache des valeurs de l'énumération.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
