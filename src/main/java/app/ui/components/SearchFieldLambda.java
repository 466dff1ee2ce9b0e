/*
 * Captures every argument of one FormTextField.SearchField call and repeats that call when invoked
 * with a Composer. The flags int passed to invoke is unboxed and discarded. The captured changed
 * value, with bit 0 ORed in, goes through updateChangedFlags, while changedExtra is forwarded as
 * captured. Values reach SearchField in the same order as the constructor parameters, so a new
 * parameter has to sit at the matching position in the constructor, the fields and the call.
 */
package app.ui.components;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchFieldLambda implements Function2 {
    public final boolean enabled;
    public final int changed;
    public final int changedExtra;
    public final String value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final String label;
    public final String placeholder;
    public final String supportingText;
    public final boolean singleLine;
    public final int minLines;
    public final KeyboardActions keyboardActions;

    /**
     * Every argument is stored by reference exactly as given, with no checks.
     */
    public SearchFieldLambda(String value, Function1 onValueChange, Modifier modifier, String label, String placeholder, String supportingText, boolean singleLine, int minLines, KeyboardActions keyboardActions, boolean enabled, int changed, int changedExtra) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.label = label;
        this.placeholder = placeholder;
        this.supportingText = supportingText;
        this.singleLine = singleLine;
        this.minLines = minLines;
        this.keyboardActions = keyboardActions;
        this.enabled = enabled;
        this.changed = changed;
        this.changedExtra = changedExtra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Example: a captured changed of 6 becomes 7 before updateChangedFlags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        FormTextField.SearchField(this.value, this.onValueChange, this.modifier, this.label, this.placeholder, this.supportingText, this.singleLine, this.minLines, this.keyboardActions, this.enabled, composer, updatedFlags, this.changedExtra);
        return Unit.INSTANCE;
    }
}
