/*
 * Lookup table giving CLAIR, SOMBRE and SYSTEME the case numbers 1, 2 and 3 by ordinal; any slot
 * not set, including through a caught NoSuchFieldError, stays 0.
 */
package app.ui.screens;

public abstract class ThemeSwitchMap {
    public static final int[] $SwitchMap$app$ui$screens$Theme;

    static {
        int[] a = new int[Theme.values().length];
        try {
            a[Theme.CLAIR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            a[Theme.SOMBRE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            a[Theme.SYSTEME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$ui$screens$Theme = a;
    }
}
