/*
 * Strips a typed string down to its digits and writes at most maxLength of them into a
 * MutableState, returning Unit so it fits a Function1 value-change callback.
 */
package app.ui.composables;

import androidx.compose.runtime.MutableState;

import app.actions.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.text.StringsKt;

/**
 * Input filter that keeps only digit characters and stores the result in state after
 * StringsKt.take with maxLength. Both variants run identical steps.
 */
public final class DigitsFormatter implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    /**
     * Upper bound on the stored digits; take raises IllegalArgumentException if it is negative,
     * and 0 always stores an empty string.
     */
    public final int maxLength;
    public final MutableState state;

    public DigitsFormatter(int maxLength, MutableState state, int variant) {
        this.variant = variant;
        this.maxLength = maxLength;
        this.state = state;
    }

    @Override
    public final Object invoke(Object o) {
        String s = (String) o;
        switch (variant) {
            case 0:
                StringBuilder stringBuilder = ComposeUtils.newBuilderChecked(s, "v");
                for (char pos : s.toCharArray()) {
                    // Character.isDigit accepts any Unicode decimal digit, not only ASCII 0 to 9,
                    // so those digits pass through too.
                    if (Character.isDigit(pos)) {
                        stringBuilder.append(pos);
                    }
                }
                String result = stringBuilder.toString();
                // Filtering happens before truncating: the input 12-ab34 with maxLength 3 keeps
                // 1234, then stores 123.
                String format = StringsKt.take(result, this.maxLength);
                this.state.setValue(format);
                return Unit.INSTANCE;
            default:
                StringBuilder builder = ComposeUtils.newBuilderChecked(s, "v");
                for (char pos : s.toCharArray()) {
                    if (Character.isDigit(pos)) {
                        builder.append(pos);
                    }
                }
                String result3 = builder.toString();
                String sub = StringsKt.take(result3, this.maxLength);
                this.state.setValue(sub);
                return Unit.INSTANCE;
        }
    }
}
