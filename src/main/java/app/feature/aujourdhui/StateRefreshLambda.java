package app.feature.aujourdhui;

/**
 * Coroutine body that calls refreshAll on the owner once. It has no suspension point, so it
 * completes in a single pass.
 */
public final class StateRefreshLambda extends Bb.i_2 implements Kb.o_2 {
    public final AujourdhuiScreenModel owner;

    public StateRefreshLambda(AujourdhuiScreenModel aujourdhuiScreenModel, zb.c_2 continuation) {
        super(2, continuation);
        this.owner = aujourdhuiScreenModel;
    }

    @Override
    public final zb.c_2 create(Object obj, zb.c_2 continuation) {
        return new StateRefreshLambda(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StateRefreshLambda lambda = (StateRefreshLambda) create((Wb.B_2) obj, (zb.c_2) obj2);
        vb.z unit = vb.z.a;
        // The result of invokeSuspend is dropped. It is always unit here, and invoke returns unit
        // itself.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ab.a_2 suspended = Ab.a_2.COROUTINE_SUSPENDED;
        Z1.p4_2.b(obj);
        this.owner.refreshAll();
        return vb.z.a;
    }
}
