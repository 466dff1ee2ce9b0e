/*
 * Builds a lookup from each DeviceFeature ordinal to a 1-based branch number for switch statements
 * over that enum. The array is sized to the enum at class initialization, and a constant left
 * unassigned keeps 0, which a switch sends to its default path.
 */
package app.assistant;

/**
 * Correspondance ordinal → branche pour les {@code switch} sur
 * {@link DeviceFeature}.
 */
public abstract class FeatureOrdinals {
    public static final int[] $SwitchMap$app$assistant$DeviceFeature;

    static {
        int[] mapping = new int[DeviceFeature.values().length];
        try {
            // Each write sits in its own try, so a constant missing at run time raises
            // NoSuchFieldError that skips only that entry. Numbers follow case order, not
            // declaration order: APPEL gets 4 although NFC_HCE is declared before it.
            mapping[DeviceFeature.GPS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeviceFeature.CAMERA_QR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeviceFeature.AFFICHER_QR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeviceFeature.APPEL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeviceFeature.MOTEUR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeviceFeature.NFC_HCE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DeviceFeature.VOIX.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$assistant$DeviceFeature = mapping;
    }
}
