/*
 * Captures all arguments of one FormTextField.InputField call and repeats that call when invoked
 * with a Composer. The flags int passed to invoke is unboxed and discarded. Three flag values are
 * kept apart from the field arguments: flagsA with bit 0 ORed in and flagsB as stored both go
 * through updateChangedFlags, while flagsC is passed unchanged as the last argument. The fields
 * named changed and changedExtra are forwarded as plain int arguments between enabled and
 * readOnly, without passing through updateChangedFlags.
 */
package app.ui.components;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    public final int changed;
    public final int changedExtra;
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;
    public final String value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final String label;
    public final String placeholder;
    public final String supportingText;
    public final boolean singleLine;
    public final ImageVector leadingIcon;
    /**
     * This field holds a String and is passed in the slot after leadingIcon.
     */
    public final String keyboardActions;
    public final Function2 trailingLambda;
    public final int minLines;
    public final int maxLines;
    /**
     * Holds a KeyboardActions value and is passed in the slot after maxLines.
     */
    public final KeyboardActions keyboardOptions;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean isError;
    public final String hint;
    public final VisualTransformation visualTransformation;

    /**
     * Every argument is stored as given, with no checks.
     */
    public TextFieldLambda(String value, Function1 onValueChange, Modifier modifier, String label, String placeholder, String supportingText, boolean singleLine, ImageVector leadingIcon, String keyboardActions, Function2 trailingLambda, int minLines, int maxLines, KeyboardActions keyboardOptions, boolean enabled, int changed, int changedExtra, boolean readOnly, boolean isError, String hint, VisualTransformation visualTransformation, int flagsA, int flagsB, int flagsC) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.label = label;
        this.placeholder = placeholder;
        this.supportingText = supportingText;
        this.singleLine = singleLine;
        this.leadingIcon = leadingIcon;
        this.keyboardActions = keyboardActions;
        this.trailingLambda = trailingLambda;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.keyboardOptions = keyboardOptions;
        this.enabled = enabled;
        this.changed = changed;
        this.changedExtra = changedExtra;
        this.readOnly = readOnly;
        this.isError = isError;
        this.hint = hint;
        this.visualTransformation = visualTransformation;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Example: a flagsA of 4 becomes 5 before updateChangedFlags, while flagsB is converted
        // without any bit added.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1);
        // Arguments follow the constructor order up to visualTransformation, then come the
        // composer and the three derived flag values.
        FormTextField.InputField(this.value, this.onValueChange, this.modifier, this.label, this.placeholder, this.supportingText, this.singleLine, this.leadingIcon, this.keyboardActions, this.trailingLambda, this.minLines, this.maxLines, this.keyboardOptions, this.enabled, this.changed, this.changedExtra, this.readOnly, this.isError, this.hint, this.visualTransformation, composer, updatedFlags, RecomposeScopeImplKt.updateChangedFlags(this.flagsB), this.flagsC);
        return Unit.INSTANCE;
    }
}
