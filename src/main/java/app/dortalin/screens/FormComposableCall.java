/*
 * Captures every argument of PlanImmeubleVueKt.planImmeuble plus two change masks, so the call can
 * be run again when given a Composer. invoke casts its first argument to Composer, requires the
 * second to be an Integer, derives fresh masks, and calls planImmeuble. kind is taken from the
 * last constructor argument and switched on. Each case, including any value other than 0 or 1,
 * builds the masks the same way and passes the same arguments. The result of planImmeuble is
 * discarded and Unit returned.
 */
package app.dortalin.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FormComposableCall implements Function2 {
    public final List firstList;

    public final Modifier modifier;

    public final Function1 firstCallback;

    public final Integer number;

    public final List secondList;

    public final String firstText;

    public final Function1 secondCallback;
    public final String thirdText;

    public final List thirdList;
    /**
     * First change mask. The low bit is ORed in before updateChangedFlags on every invoke.
     */
    public final int changed;

    public final boolean flag;

    public final Function2 content;

    public final String secondText;
    /**
     * Second change mask. It goes through updateChangedFlags without the extra bit.
     */
    public final int changed1;
    public final int kind;

    /**
     * Parameters arrive in the order planImmeuble takes them, followed by the two masks and then
     * kind as the final int.
     */
    public FormComposableCall(List list, List list2, String str, Integer num, Function2 content, String str2, Function1 function1, Modifier modifier, boolean z, List list3, Function1 function12, String str3, int i, int i2, int i3) {
        this.kind = i3;
        this.firstList = list;
        this.secondList = list2;
        this.firstText = str;
        this.number = num;
        this.content = content;
        this.secondText = str2;
        this.firstCallback = function1;
        this.modifier = modifier;
        this.flag = z;
        this.thirdList = list3;
        this.secondCallback = function12;
        this.thirdText = str3;
        this.changed = i;
        this.changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // Example: changed = 6 gives 6 | 1 = 7 before updateChangedFlags. A mask that is
                // already odd is left unchanged by the OR.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                PlanImmeubleVueKt.planImmeuble(this.firstList, this.secondList, this.firstText, this.number, this.content, this.secondText, this.firstCallback, this.modifier, this.flag, this.thirdList, this.secondCallback, this.thirdText, composer, updateChangedFlags, updateChangedFlags2);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                PlanImmeubleVueKt.planImmeuble(this.firstList, this.secondList, this.firstText, this.number, this.content, this.secondText, this.firstCallback, this.modifier, this.flag, this.thirdList, this.secondCallback, this.thirdText, composer, updateChangedFlags3, updateChangedFlags4);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                PlanImmeubleVueKt.planImmeuble(this.firstList, this.secondList, this.firstText, this.number, this.content, this.secondText, this.firstCallback, this.modifier, this.flag, this.thirdList, this.secondCallback, this.thirdText, composer, updateChangedFlags5, updateChangedFlags6);
                return Unit.INSTANCE;
        }
    }
}
