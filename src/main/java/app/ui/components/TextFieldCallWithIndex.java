/*
 * Callback that redraws MenuItemComposables.textFieldWithIndex using arguments captured at
 * construction: the same set TextFieldCall keeps, plus an int index. The index goes last, after
 * the Composer and the recomputed flags, matching that method's parameter order. The changed value
 * handed to invoke is cast to Integer and then ignored.
 */
package app.ui.components;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that recomposes the text field with its captured arguments.
 */
public final class TextFieldCallWithIndex implements Function2 {
    public final boolean $enabled;
    public final Function0 $onValueChange;
    public final String $value;
    public final int $changed;
    public final Function3 $trailingContent;
    public final Modifier $modifier;
    public final long $textColor;
    /**
     * Passed through unchanged as the final argument; nothing here reads it or checks its range.
     */
    public final int $index;
    public final String $label;

    public TextFieldCallWithIndex(String value, Modifier modifier, String label, Function0 onValueChange, Function3 trailingContent, boolean enabled, long textColor, int changed, int index) {
        this.$value = value;
        this.$modifier = modifier;
        this.$label = label;
        this.$onValueChange = onValueChange;
        this.$trailingContent = trailingContent;
        this.$enabled = enabled;
        this.$textColor = textColor;
        this.$changed = changed;
        this.$index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Flags come from the captured value, not the argument: 1 is ORed in (4 becomes 5) and the
        // result is normalized by updateChangedFlags before use.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        String value = this.$value;
        boolean enabled = this.$enabled;
        long textColor = this.$textColor;
        int index = this.$index;
        MenuItemComposables.textFieldWithIndex(value, $modifier, $label, $onValueChange, $trailingContent, enabled, textColor, composer, changedFlags, index);
        return Unit.INSTANCE;
    }
}
