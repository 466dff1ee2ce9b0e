/*
 * Lookup table from each ScanStep ordinal to case numbers 1 to 7, in the order TYPE through
 * RESULTAT. Each assignment catches NoSuchFieldError, so a constant absent at runtime leaves its
 * slot 0 rather than stopping class initialization.
 */
package app.ui.screens;

public abstract class StepSwitchMap {
    public static final int[] $SwitchMap$app$ui$screens$ScanStep;

    static {
        // Sized from values(), so constants not listed below also map to 0.
        int[] a = new int[ScanStep.values().length];
        try {
            a[ScanStep.TYPE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            a[ScanStep.MOTIF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            a[ScanStep.SCAN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            a[ScanStep.PUCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            a[ScanStep.SELFIE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            a[ScanStep.ENVOI.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            a[ScanStep.RESULTAT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$ui$screens$ScanStep = a;
    }
}
