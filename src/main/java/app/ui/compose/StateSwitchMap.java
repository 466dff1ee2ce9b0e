/*
 * Maps each ProcessingState ordinal to a branch number: Processing gives 1, Completed gives 2, and
 * Enabled and Disabled stay 0.
 */
package app.ui.compose;

public abstract class StateSwitchMap {
    public static final int[] $SwitchMap$app$ui$compose$ProcessingState;

    static {
        int[] ordinals = new int[ProcessingState.values().length];
        // A constant missing at run time throws NoSuchFieldError, which is caught so that entry
        // stays 0.
        try {
            ordinals[ProcessingState.Processing.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ProcessingState.Completed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$compose$ProcessingState = ordinals;
    }
}
