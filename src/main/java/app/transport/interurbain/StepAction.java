/*
 * Click action that passes a stepped integer to onChange. Kinds 0 and 6 send value minus 1, kinds
 * 1 and 5 send value plus 1, and every other kind sends value unchanged.
 */
package app.transport.interurbain;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

public final class StepAction implements Function0 {
    public final int kind;

    public final Function1 onChange;
    public final int value;

    /**
     * The argument order differs from the field order: the value comes first and the kind second.
     */
    public StepAction(int i, int i2, Function1 function1) {
        this.kind = i2;
        this.onChange = function1;
        this.value = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // No bounds are applied here. With value 0, kind 0 sends -1, and Integer.MAX_VALUE
                // plus 1 wraps to Integer.MIN_VALUE.
                this.onChange.invoke(Integer.valueOf(this.value - 1));
                return Unit.INSTANCE;
            case 1:
                this.onChange.invoke(Integer.valueOf(this.value + 1));
                return Unit.INSTANCE;
            case 2:
                this.onChange.invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            case 3:
                this.onChange.invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            case 4:
                this.onChange.invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            case 5:
                this.onChange.invoke(Integer.valueOf(this.value + 1));
                return Unit.INSTANCE;
            case 6:
                this.onChange.invoke(Integer.valueOf(this.value - 1));
                return Unit.INSTANCE;
            default:
                this.onChange.invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
        }
    }
}
