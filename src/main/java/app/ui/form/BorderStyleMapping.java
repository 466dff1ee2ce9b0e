/*
 * Builds a lookup from BorderStyle ordinals to small case numbers, 1 for Borderless and 2 for
 * Bordered, so a switch can branch on the table value.
 */
package app.ui.form;

import styles.BorderStyle;

public abstract class BorderStyleMapping {
    // Maps each BorderStyle ordinal to its switch case index.
    public static final int[] $SwitchMap$Ga$m_2;

    static {
        int[] map = new int[BorderStyle.values().length];
        // Each entry sits in its own try, so a NoSuchFieldError for one constant leaves only that
        // slot at 0, which matches no case, while the other slot is still filled.
        try {
            map[BorderStyle.Borderless.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[BorderStyle.Bordered.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$Ga$m_2 = map;
    }
}
