/*
 * Table from ColorMode ordinal to switch case: WHITE gives 1, DEFAULT gives 2 and any other
 * constant gives 0. A constant missing at runtime is skipped through NoSuchFieldError.
 */
package app.ui.compose;

import model.ColorMode;

public abstract class ColorModeSwitchMap {
    public static final int[] $SwitchMap$model$ColorMode;

    static {
        int[] ordinals = new int[ColorMode.values().length];
        try {
            ordinals[ColorMode.WHITE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ColorMode.DEFAULT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$ColorMode = ordinals;
    }
}
