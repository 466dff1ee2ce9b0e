/*
 * Renders a text-bearing composable chosen by kind: 0 MentionSponsorisee, 1 ProgressLabel, 2
 * FormLoadingText, 3 LoadingIndicatorWithText, 4 LoadingIndicatorLabel, and anything else
 * LabelLine. Every callee receives arguments in the same order: flags computed from changedBits
 * with bit 0 set, the flags field as captured, the Composer, the modifier and the text. The
 * Integer argument to invoke is only checked, never used for the flags.
 */
package app.feature.ads;

import app.form.ProgressBar2;

import app.ui.components.LoadingIndicator;

import app.immobilier.screens.LabelText;

import app.ui.form.FormLoadingIndicator;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {
    public final int changedBits;
    /**
     * Passed to the callee exactly as captured. changedBits, by contrast, goes through an OR and
     * updateChangedFlags first.
     */
    public final int flags;
    public final Modifier modifier;
    public final String text;
    public final int kind;

    /**
     * Fixes kind to 3, so objects built this way always render LoadingIndicatorWithText. Its
     * parameter order differs from the five-argument constructor, which takes text first and kind
     * last.
     */
    public TextLambda(int changedBits, int flags, Modifier modifier, String text) {
        this.kind = 3;
        this.modifier = modifier;
        this.text = text;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        String str = this.text;
        Modifier modifier = this.modifier;
        switch (kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                AdCardScreens.MentionSponsorisee(updateChangedFlags, this.flags, composer, modifier, str);
                return unit;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ProgressBar2.ProgressLabel(updateChangedFlags2, this.flags, composer2, modifier, str);
                return unit;
            case 2:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The same computation as the other branches, written in two steps: changedBits 8
                // gives 9 before updateChangedFlags.
                int changed = this.changedBits | 1;
                FormLoadingIndicator.FormLoadingText(RecomposeScopeImplKt.updateChangedFlags(changed), this.flags, composer3, modifier, str);
                return unit;
            case 3:
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                LoadingIndicator.LoadingIndicatorWithText(updateChangedFlags3, this.flags, composer4, modifier, str);
                return unit;
            case 4:
                Composer composer5 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                LoadingIndicator.LoadingIndicatorLabel(updateChangedFlags4, this.flags, composer5, modifier, str);
                return unit;
            default:
                Composer composer6 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                LabelText.LabelLine(updateChangedFlags5, this.flags, composer6, modifier, str);
                return unit;
        }
    }

    /**
     * The ints run changedBits, flags, kind. Since any int is accepted, swapping the first two
     * silently changes both flag values rather than failing, and a kind of 5 or more, or below 0,
     * renders LabelLine.
     */
    public TextLambda(String text, Modifier modifier, int changedBits, int flags, int kind) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.flags = flags;
    }
}
