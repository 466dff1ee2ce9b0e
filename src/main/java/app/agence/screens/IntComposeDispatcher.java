/*
 * Carries two ints and a changed-flag word into a Function2 that, given a Composer, calls
 * SearchField2.searchCounter for kind 0 and IntroContent.intro for any other kind. Both calls get
 * value, then secondValue, then updateChangedFlags(changedFlags | 1).
 */
package app.agence.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.composables.IntroContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntComposeDispatcher implements Function2 {
    public final int changedFlags;
    public final int value;

    public final int kind;
    public final int secondValue;

    public IntComposeDispatcher(int value, int secondValue, int changedFlags, int kind) {
        this.kind = kind;
        this.value = value;
        this.secondValue = secondValue;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int kind = this.kind;
        Composer composer = (Composer) composerObj;
        Integer changed = (Integer) changedObj;
        switch (kind) {
            case 0: {
                changed.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SearchField2.searchCounter(this.value, this.secondValue, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Any kind but 0, such as 1 or -3, lands here; the Integer argument is unboxed only as
            // a check, and its value is never read.
            default: {
                changed.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                IntroContent.intro(this.value, this.secondValue, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
