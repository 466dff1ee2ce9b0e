/*
 * Maps ParameterKind ordinals to 1-based branch numbers for switch statements over that enum. Only
 * 15 of the 27 constants get a number; the other twelve, such as GAMME or COLIS, keep 0 and fall
 * to a switch's default path.
 */
package app.assistant;

/**
 * Correspondance ordinal → branche pour les {@code switch} sur
 * {@link ParameterKind}.
 */
public abstract class KindFieldOrdinals {
    public static final int[] $SwitchMap$app$assistant$ParameterKind;

    static {
        // Sized from values() at class initialization, so every ordinal, whether mapped or not, is
        // a valid index.
        int[] mapping = new int[ParameterKind.values().length];
        try {
            // Numbers follow case order, not declaration order: MONTANT at ordinal 0 gets 1, while
            // DEVISE at ordinal 1 gets 14. Each write has its own NoSuchFieldError catch, so a
            // removed constant skips only its own entry.
            mapping[ParameterKind.MONTANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ParameterKind.DESTINATAIRE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ParameterKind.QUAND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ParameterKind.DATE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ParameterKind.OBJET.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ParameterKind.PRODUIT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ParameterKind.LIEU.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ParameterKind.ARRIVEE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ParameterKind.DEPART.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ParameterKind.TEXTE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ParameterKind.NOM.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ParameterKind.QUANTITE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ParameterKind.PLACES.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ParameterKind.DEVISE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ParameterKind.TYPE_URGENCE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        // Assigned only after every entry is written, during class initialization.
        $SwitchMap$app$assistant$ParameterKind = mapping;
    }
}
