package evenements.navigation;

import Z1.p4_2;

import location.LocationState;

/**
 * Calls the holder's launchRequest each time the body runs. Unlike kind 0 of ConfirmDialogAction,
 * it does not check isGranted first.
 */
public final class CallbackSuspendAction extends Bb.i_2 implements Kb.o_2 {
    public final LocationState $holder;

    public CallbackSuspendAction(LocationState locationState, zb.c_2 continuation) {
        super(2, continuation);
        this.$holder = locationState;
    }

    @Override
    public final zb.c_2 create(Object value, zb.c_2 continuation) {
        return new CallbackSuspendAction(this.$holder, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CallbackSuspendAction callbackSuspendAction = (CallbackSuspendAction) create((Wb.B_2) scope, (zb.c_2) continuation);
        vb.z unit = vb.z.a;
        callbackSuspendAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Ab.a_2 suspended = Ab.a_2.COROUTINE_SUSPENDED;
        p4_2.b(result);
        // Runs unconditionally, even if the holder already reports isGranted.
        this.$holder.launchRequest.invoke();
        return vb.z.a;
    }
}
