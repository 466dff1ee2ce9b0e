package app.assistant;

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
    private static final Cb.a_2 $ENTRIES = X1.t0_2.a(values());
}
