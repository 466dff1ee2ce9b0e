/*
 * Maps each SlotField ordinal to a 1-based switch branch number. Here the numbers follow
 * declaration order, from MONTANT at 1 to OBJET at 6.
 */
package app.assistant;

/**
 * Correspondance ordinal → branche pour les {@code switch} sur
 * {@link SlotField}.
 */
public abstract class HeaderFieldOrdinals {
    public static final int[] $SwitchMap$app$assistant$SlotField;

    static {
        int[] mapping = new int[SlotField.values().length];
        try {
            // Each entry has its own NoSuchFieldError catch, so a missing constant leaves its slot
            // at 0 without stopping the others.
            mapping[SlotField.MONTANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SlotField.DEVISE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SlotField.DESTINATAIRE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SlotField.LIEU.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SlotField.QUAND.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[SlotField.OBJET.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$assistant$SlotField = mapping;
    }
}
