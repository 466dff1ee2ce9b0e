package screens;

import Z1.p4_2;
import app.transfer.ExpressViewModel;

/**
 * Effect that asks the view model to refresh each time it is launched; the body never suspends, so
 * it completes in one step.
 */
public final class RefreshEffect
extends Bb.i_2
implements Kb.o_2 {
    public final ExpressViewModel viewModel;

    public RefreshEffect(ExpressViewModel expressViewModel, zb.c_2 continuation) {
        super(2, continuation);
        this.viewModel = expressViewModel;
    }

    @Override
    public final zb.c_2 create(Object object, zb.c_2 continuation) {
        ExpressViewModel expressViewModel = this.viewModel;
        return new RefreshEffect(expressViewModel, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // A fresh instance is created per call; the scope argument is only cast, not kept.
        RefreshEffect refreshEffect = (RefreshEffect)this.create((Wb.B_2)object, (zb.c_2)object2);
        vb.z unit = vb.z.a;
        refreshEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Ab.a_2 coroutineSingletons = Ab.a_2.COROUTINE_SUSPENDED;
        p4_2.b(object);
        this.viewModel.refresh();
        return vb.z.a;
    }
}
