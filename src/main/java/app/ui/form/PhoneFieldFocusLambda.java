/*
 * Callback that calls PhoneNumberUi.CollectionSection again with its nine captured values and two
 * masks, taking the Composer from its first argument.
 */
package app.ui.form;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

public final class PhoneFieldFocusLambda implements Kb.o_2 {
    public final boolean enabled;
    public final FocusFlagHolder focusHolder;
    public final Modifier modifier;
    public final Kb.o_2 content;
    public final boolean flagA;
    public final Integer selectedIndex;
    public final boolean flagB;
    public final boolean flagC;
    public final FocusRequester focusRequester;
    /**
     * First captured mask. It is passed on exactly as stored, just before the composer.
     */
    public final int $$changed;
    /**
     * Second captured mask. Only this one gets the lowest bit set and goes through
     * updateChangedFlags, and the result is the last argument.
     */
    public final int $$changed1;

    public PhoneFieldFocusLambda(boolean enabled, FocusFlagHolder focusHolder, Modifier modifier, Kb.o_2 content, boolean flagA, Integer selectedIndex, boolean flagB, boolean flagC, FocusRequester focusRequester, int changed, int changed1) {
        this.enabled = enabled;
        this.focusHolder = focusHolder;
        this.modifier = modifier;
        this.content = content;
        this.flagA = flagA;
        this.selectedIndex = selectedIndex;
        this.flagB = flagB;
        this.flagC = flagC;
        this.focusRequester = focusRequester;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer object = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1 | 1);
        FocusRequester focusRequester = this.focusRequester;
        int changed = this.$$changed;
        // The raw $$changed sits before the composer and the forced value after it. For example,
        // $$changed1 of 2 is passed on as updateChangedFlags(3).
        PhoneNumberUi.CollectionSection(enabled, focusHolder, this.modifier, content, flagA, selectedIndex, flagB, flagC, focusRequester, changed, object, updateChangedFlags);
        return vb.z.a;
    }
}
