/*
 * Click callback that raises a quantity held in a MutableIntState by one, without going past a
 * captured maximum.
 */
package agriculture.screens;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IncrementClamped implements Function0 {
    public final int $quantite;
    public final int $max;
    public final MutableIntState $quantite$delegate;

    public IncrementClamped(int quantite, int max, MutableIntState quantiteDelegate) {
        this.$quantite = quantite;
        this.$max = max;
        this.$quantite$delegate = quantiteDelegate;
    }

    @Override
    public final Object invoke() {
        // The count starts from the quantity captured when the callback was built, not from the
        // state's current value. With quantite 4 and max 5 it writes 5; with quantite 5 it writes
        // 5 again.
        int newValue = this.$quantite + 1;
        int clamped = newValue > this.$max ? this.$max : newValue;
        this.$quantite$delegate.setIntValue(clamped);
        return Unit.INSTANCE;
    }
}
