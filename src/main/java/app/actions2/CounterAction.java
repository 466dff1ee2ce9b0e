/*
 * Zero-argument action that changes one shared Compose integer state in a way fixed by the variant
 * given at construction. Depending on the variant it resets the value to 0 or 1, increments it, or
 * decrements it down to a floor. Each call returns Unit, so an instance can be passed wherever a
 * no-argument callback is expected.
 */
package app.actions2;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CounterAction implements Function0 {
    /**
     * Picks the switch branch in invoke. Values 0 through 6 have their own cases; any other value,
     * negative ones included, uses the default decrement with a floor of 1.
     */
    public final int variant;
    public final MutableIntState counter;

    public CounterAction(MutableIntState mutableIntState, int i) {
        this.variant = i;
        this.counter = mutableIntState;
    }

    @Override
    public Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            // Variants 0 and 3 behave the same, and so do 1 and 4, and 2 and 6.
            case 0:
                this.counter.setIntValue(0);
                return unit;
            case 1:
                this.counter.setIntValue(1);
                return unit;
            case 2:
                MutableIntState mutableIntState = this.counter;
                mutableIntState.setIntValue(mutableIntState.getIntValue() + 1);
                return unit;
            case 3:
                this.counter.setIntValue(0);
                return unit;
            case 4:
                this.counter.setIntValue(1);
                return unit;
            case 5:
                MutableIntState mutableIntState2 = this.counter;
                // The decrement stops at 0: a counter of 0 stays 0, and a counter of 3 becomes 2.
                if (mutableIntState2.getIntValue() > 0) {
                    mutableIntState2.setIntValue(mutableIntState2.getIntValue() - 1);
                }
                return unit;
            case 6:
                MutableIntState mutableIntState3 = this.counter;
                mutableIntState3.setIntValue(mutableIntState3.getIntValue() + 1);
                return unit;
            default:
                MutableIntState mutableIntState4 = this.counter;
                // Unlike variant 5, the floor here is 1: a value of 1 stays 1, and 2 becomes 1.
                if (mutableIntState4.getIntValue() > 1) {
                    mutableIntState4.setIntValue(mutableIntState4.getIntValue() - 1);
                }
                return unit;
        }
    }
}
