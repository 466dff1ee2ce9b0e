/*
 * Wraps one of three row composables as a two-argument function that Compose can call again on
 * recomposition. invoke casts the first argument to Composer, rebuilds the changed flags from a
 * stored int and forwards the stored title, text and modifier to the callee chosen by variant. The
 * two stored ints swap roles between variants: variant 0 treats secondaryInt as the flags and
 * passes primaryInt through, while every other variant does the reverse.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.feature.profile.ProfileRows;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import paymentsheet.ui.DetailRows;

public final class ComposableCallLambda implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final int primaryInt;
    public final String title;
    public final String text;
    public final Modifier modifier;
    public final int secondaryInt;

    /**
     * Always builds variant 0, which calls FormComposables.infoLine; its parameter order differs
     * from the six-argument constructor, so which int goes in which position matters.
     */
    public ComposableCallLambda(int primaryInt, int secondaryInt, Modifier modifier, String title, String text) {
        variant = 0;
        this.primaryInt = primaryInt;
        this.title = title;
        this.text = text;
        this.modifier = modifier;
        this.secondaryInt = secondaryInt;
    }

    /**
     * Variant 1 reaches the detail row, and any other value besides 0 reaches the profile row
     * case.
     */
    public ComposableCallLambda(String title, String text, Modifier modifier, int primaryInt, int secondaryInt,
                                int variant) {
        this.variant = variant;
        this.title = title;
        this.text = text;
        this.modifier = modifier;
        this.primaryInt = primaryInt;
        this.secondaryInt = secondaryInt;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).getClass();
                    // Here the flags come from secondaryInt: for secondaryInt 4, the value 4 | 1 =
                    // 5 goes to updateChangedFlags, and primaryInt passes through unchanged as
                    // infoLine's first argument.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(secondaryInt | 1);
                    String title = this.title;
                    String text = this.text;
                    Modifier modifier = this.modifier;
                    FormComposables.infoLine(primaryInt, updateChangedFlags, composer, modifier, title, text);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).getClass();
                    // From variant 1 on the roles swap: primaryInt supplies the flags, for example
                    // 6 | 1 = 7, and secondaryInt is passed as the second int.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(primaryInt | 1);
                    Modifier modifier = this.modifier;
                    DetailRows.detailRow(updateChangedFlags, secondaryInt, composer, modifier, this.title, this.text);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerObject;
                    ((Integer) changedObject).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(primaryInt | 1);
                    String title = this.title;
                    Modifier modifier = this.modifier;
                    ProfileRows.profileRow(updateChangedFlags, secondaryInt, composer, modifier, title, this.text);
                    return Unit.INSTANCE;
                }
        }
    }
}
