/*
 * Zero-argument callback that hands a captured string to a one-argument callback when invoked,
 * discards the callback's result and returns Unit. Every kind except 7 passes the text unchanged.
 * Kind 7 wraps the text in a new BienFieldUpdater first.
 */
package agriculture.screens;

import app.immobilier.screens.BienFieldUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final String text;

    public CallbackAction(int kind, String text, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // Only the difference between kind 7 and all other values changes behaviour. Kinds 0 to 6
        // and any unknown kind share one path.
        switch (this.kind) {
            case 0: 
                this.callback.invoke(this.text);
                return Unit.INSTANCE;
            case 1: 
                this.callback.invoke(this.text);
                return Unit.INSTANCE;
            case 2: 
                this.callback.invoke(this.text);
                return Unit.INSTANCE;
            case 3: 
                this.callback.invoke(this.text);
                return Unit.INSTANCE;
            case 4: 
                this.callback.invoke(this.text);
                return Unit.INSTANCE;
            case 5: 
                this.callback.invoke(this.text);
                return Unit.INSTANCE;
            case 6: 
                this.callback.invoke(this.text);
                return Unit.INSTANCE;
            case 7: 
                // For kind 7 the callback receives a BienFieldUpdater rather than a String, so the
                // callback supplied with that kind must accept that type.
                this.callback.invoke(new BienFieldUpdater(this.text, 17));
                return Unit.INSTANCE;
            default: 
                this.callback.invoke(this.text);
                return Unit.INSTANCE;
        }
    }
}
