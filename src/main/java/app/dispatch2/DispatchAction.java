/*
 * No-argument action that passes its stored StepOption to the callback and returns Unit. Every
 * index value, 0 to 3 or any other, takes the same path, so index does not change what happens.
 */
package app.dispatch2;

import app.assistant.StepOption;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchAction implements Function0 {
    public final int index;
    public final Function1 callback;
    public final StepOption option;

    /**
     * The argument order differs from the field order: callback and option come first, index last.
     */
    public DispatchAction(Function1 callback, StepOption option, int index) {
        this.index = index;
        this.callback = callback;
        this.option = option;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // The callback runs once for each call to invoke; a failure it throws propagates
                // to the caller.
                callback.invoke(option);
                return Unit.INSTANCE;
            case 1:
                callback.invoke(option);
                return Unit.INSTANCE;
            case 2:
                callback.invoke(option);
                return Unit.INSTANCE;
            case 3:
                callback.invoke(option);
                return Unit.INSTANCE;
            default:
                callback.invoke(option);
                return Unit.INSTANCE;
        }
    }
}
