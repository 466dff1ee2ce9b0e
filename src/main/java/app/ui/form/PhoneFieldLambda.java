/*
 * Callback that calls PhoneNumberUi.ElementUi again with its captured values. Unlike
 * PhoneFieldFocusLambda, it forces the first mask rather than the second.
 */
package app.ui.form;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

public final class PhoneFieldLambda implements Kb.o_2 {
    public final boolean enabled;
    public final FocusFlagHolder focusHolder;
    public final Modifier modifier;
    public final Kb.o_2 leadingContent;
    public final boolean flagA;
    public final boolean flagB;
    public final FocusRequester focusRequester;
    public final Kb.o_2 trailingContent;
    /**
     * Passed to ElementUi just before the composer, after trailingContent.
     */
    public final int index;
    /**
     * Gets the lowest bit set and goes through updateChangedFlags into the slot right after the
     * composer.
     */
    public final int $$changed;
    /**
     * Passed last, unchanged, after the forced first mask.
     */
    public final int $$changed1;

    public PhoneFieldLambda(boolean enabled, FocusFlagHolder focusHolder, Modifier modifier, Kb.o_2 leadingContent, boolean flagA, boolean flagB, FocusRequester focusRequester, Kb.o_2 trailingContent, int index, int changed, int changed1) {
        this.enabled = enabled;
        this.focusHolder = focusHolder;
        this.modifier = modifier;
        this.leadingContent = leadingContent;
        this.flagA = flagA;
        this.flagB = flagB;
        this.focusRequester = focusRequester;
        this.trailingContent = trailingContent;
        this.index = index;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer object = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int index = this.index;
        int changed = this.$$changed1;
        // With $$changed 0, the mask after the composer is updateChangedFlags(1), while $$changed1
        // travels as given.
        PhoneNumberUi.ElementUi(enabled, focusHolder, this.modifier, leadingContent, flagA, flagB, focusRequester, trailingContent, index, object, updateChangedFlags, changed);
        return vb.z.a;
    }
}
