package app.ui.compose;

import app.coroutines.ResultKt;

import androidx.compose.foundation.ScrollState;

// Reports once whether the scroll state can still scroll backward.
public final class ScrollBackwardObserver extends Bb.i_2 implements Kb.o_2 {
    public final FieldStep $callback;
    public final ScrollState $scrollState;

    public ScrollBackwardObserver(FieldStep callback, ScrollState scrollState, zb.c_2 continuation) {
        super(2, continuation);
        this.$callback = callback;
        this.$scrollState = scrollState;
    }

    @Override
    public final zb.c_2 create(Object obj, zb.c_2 continuation) {
        return new ScrollBackwardObserver(this.$callback, this.$scrollState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body directly rather than through the coroutine machinery. The body never
        // suspends, so Unit is returned at once.
        ScrollBackwardObserver observer = (ScrollBackwardObserver) create((Wb.B_2) obj, (zb.c_2) obj2);
        vb.z unit = vb.z.a;
        observer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ab.a_2 suspended = Ab.a_2.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        FieldStep callback = this.$callback;
        // With a null callback nothing is reported. The scroll flag is read when the body runs,
        // not when the observer is created.
        if (callback != null) {
            Boolean canScrollBackward = this.$scrollState.getCanScrollBackward();
            callback.onChange.invoke(canScrollBackward);
        }
        return vb.z.a;
    }
}
