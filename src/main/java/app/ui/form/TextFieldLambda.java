/*
 * Callback that calls LinkUiState.TextFieldContent again with its eleven captured values, two
 * masks rebuilt through updateChangedFlags, and the captured index as the last argument.
 */
package app.ui.form;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;

public final class TextFieldLambda implements Kb.o_2 {
    public final boolean enabled;
    public final FeesAndLimitsScreen state;
    public final Modifier modifier;
    public final Shape shape;
    public final TextStyle textStyle;
    public final float startPadding;
    public final float endPadding;
    public final String label;
    public final OffreCardContent visualTransformation;
    public final float elevation;
    public final FocusRequester focusRequester;
    /**
     * First mask. invoke sets its lowest bit before conversion, which marks the re-invoked call as
     * forced.
     */
    public final int $$changed;
    /**
     * Second mask. It is converted without the force bit, which invoke adds only to the first
     * mask.
     */
    public final int $$changed1;
    /**
     * Passed at the very end, after both masks, while every other captured value comes before the
     * composer.
     */
    public final int index;

    public TextFieldLambda(boolean enabled, FeesAndLimitsScreen state, Modifier modifier, Shape shape, TextStyle textStyle, float startPadding, float endPadding, String label, OffreCardContent visualTransformation, float elevation, FocusRequester focusRequester, int changed, int changed1, int index) {
        this.enabled = enabled;
        this.state = state;
        this.modifier = modifier;
        this.shape = shape;
        this.textStyle = textStyle;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.label = label;
        this.visualTransformation = visualTransformation;
        this.elevation = elevation;
        this.focusRequester = focusRequester;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer object = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // For example, $$changed 0 and $$changed1 0 become updateChangedFlags(1) and
        // updateChangedFlags(0).
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        FocusRequester focusRequester = this.focusRequester;
        int index = this.index;
        LinkUiState.TextFieldContent(enabled, this.state, this.modifier, shape, textStyle, startPadding, endPadding, label, visualTransformation, elevation, focusRequester, object, updateChangedFlags, updateChangedFlags2, index);
        return vb.z.a;
    }
}
