/*
 * Stores all eleven arguments of a CalendarComposables.section call and calls it again with them,
 * in the same order, when invoked with a Composer and a changed mask. The stored mask gets bit 0
 * set before RecomposeScopeImplKt.updateChangedFlags. The changed argument only has to be a
 * non-null Integer, and its value is not used.
 */
package address.input;

import app.ui.form.AddressFieldState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SectionLambda implements Kb.o_2 {
    public final List items;
    public final boolean enabled;
    public final AddressFieldState style;
    public final Integer badge;
    public final long amount;
    public final boolean selected;
    public final ComposableLambda header;
    public final Kb.a_2 onClick;
    public final Kb.a_2 onLongClick;
    public final Function1 onChange;
    public final int flags;

    public SectionLambda(List items, boolean enabled, AddressFieldState style, Integer badge, long amount, boolean selected, ComposableLambda header, Kb.a_2 onClick, Kb.a_2 onLongClick, Function1 onChange, int flags) {
        this.items = items;
        this.enabled = enabled;
        this.style = style;
        this.badge = badge;
        this.amount = amount;
        this.selected = selected;
        this.header = header;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onChange = onChange;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        // Example: a stored flags of 8 is forwarded as updateChangedFlags(9), while a stored 9
        // would stay 9.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        CalendarComposables.section(this.items, this.enabled, this.style, this.badge, this.amount, this.selected, this.header, this.onClick, this.onLongClick, this.onChange, composer, updateChangedFlags);
        return vb.z.a;
    }
}
