/*
 * Callback that calls SelectionMenu.Menu again with the nine values it captured. It takes the
 * Composer from its first argument and builds a forced mask from changedFlags.
 */
package app.ui.form;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

import errors.PaymentError;

public final class ComposableListLambda implements Kb.o_2 {
    public final boolean flag;
    public final PaymentError paymentError;
    /**
     * Held as Object, although the constructor only accepts a List, so the cast back to List in
     * invoke holds for every instance built through that constructor.
     */
    public final Object items;
    public final SelectionItem item;
    public final Function1 onSelect;
    public final long valueA;
    public final long valueB;
    public final Kb.a_2 onClick;
    public final int changedFlags;

    public ComposableListLambda(boolean flag, PaymentError paymentError, SelectionItem item, List items, Function1 onSelect, long valueA, long valueB, Kb.a_2 onClick, int changedFlags) {
        this.flag = flag;
        this.paymentError = paymentError;
        this.item = item;
        this.items = items;
        this.onSelect = onSelect;
        this.valueA = valueA;
        this.valueB = valueB;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer object = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The lowest bit is set before the mask goes through updateChangedFlags, so the re-run
        // Menu is treated as forced even when changedFlags was 0.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        PaymentError paymentError = this.paymentError;
        SelectionItem item = this.item;
        Object items = this.items;
        long valueB = this.valueB;
        Kb.a_2 onClick = this.onClick;
        SelectionMenu.Menu(flag, paymentError, item, (List) items, onSelect, valueA, valueB, onClick, object, updateChangedFlags);
        return vb.z.a;
    }
}
