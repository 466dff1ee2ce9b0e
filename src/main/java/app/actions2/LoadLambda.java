package app.actions2;

import swap.SwapScreenModel;

/**
 * Coroutine body that calls refresh on the model once. It has no suspension point, so invoke
 * finishes it in a single pass and returns unit.
 */
public final class LoadLambda extends Bb.i_2 implements Kb.o_2 {
    public final SwapScreenModel $model;

    public LoadLambda(SwapScreenModel swapScreenModel, zb.c_2 continuation) {
        super(2, continuation);
        this.$model = swapScreenModel;
    }

    @Override
    public final zb.c_2 create(Object obj, zb.c_2 continuation) {
        return new LoadLambda(this.$model, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadLambda lambda = (LoadLambda) create((Wb.B_2) obj, (zb.c_2) obj2);
        vb.z unit = vb.z.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ab.a_2 suspended = Ab.a_2.COROUTINE_SUSPENDED;
        Z1.p4_2.b(obj);
        this.$model.refresh();
        return vb.z.a;
    }
}
