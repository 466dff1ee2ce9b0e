/*
 * When invoked, passes the captured item's value string to the callback and returns Unit; both
 * variants do exactly this.
 */
package app.ui.composables;

import app.ui.screens.ScreenItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallbackAction implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final ScreenItem item;

    public StringCallbackAction(Function1 callback, ScreenItem item, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // The value is read at call time, not at construction, so the callback receives
                // whatever the field holds when the action fires.
                String value = this.item.value;
                this.callback.invoke(value);
                break;
            }
            default: {
                String value = this.item.value;
                this.callback.invoke(value);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
