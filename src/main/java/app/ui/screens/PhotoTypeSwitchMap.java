/*
 * Lookup table from each ScanKind ordinal to case numbers 1 to 3 for switches. Each store is
 * guarded by NoSuchFieldError, so a missing constant leaves its slot 0 instead of failing class
 * initialization.
 */
package app.ui.screens;

public abstract class PhotoTypeSwitchMap {
    public static final int[] $SwitchMap$app$ui$screens$ScanKind;

    static {
        int[] a = new int[ScanKind.values().length];
        try {
            a[ScanKind.BANDE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            a[ScanKind.PHOTO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            a[ScanKind.INDECIS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$ui$screens$ScanKind = a;
    }
}
