package evralin.screens;

import app.presentation.ScreenModelLoadAction;
import app.presentation.EvraLinService;

import cafe.adriel.voyager.core.model.ScreenModelKt;

/**
 * Coroutine body of arity 2 that hands the load action to the screen model's scope; create copies
 * only the model.
 */
public final class ScreenModelLoadCoroutine extends Bb.i_2 implements Kb.o_2 {
    public final EvraLinService screenModel;

    public ScreenModelLoadCoroutine(EvraLinService screenModel, zb.c_2 continuation) {
        super(2, continuation);
        this.screenModel = screenModel;
    }

    @Override
    public final zb.c_2 create(Object obj, zb.c_2 continuation) {
        return new ScreenModelLoadCoroutine(this.screenModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance per call keeps each run's continuation separate; the inner result is
        // dropped and unit returned.
        ScreenModelLoadCoroutine screenModelLoadCoroutine = (ScreenModelLoadCoroutine) create((Wb.B_2) obj, (zb.c_2) obj2);
        vb.z unit = vb.z.a;
        screenModelLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ab.a_2 coroutineSingletons = Ab.a_2.COROUTINE_SUSPENDED;
        Z1.p4_2.b(obj);
        EvraLinService evraLinService = this.screenModel;
        // Runs in the screen model's scope, not this coroutine's, and this method returns without
        // awaiting the load.
        Wb.E_2.B(ScreenModelKt.getScreenModelScope(evraLinService), null, null, new ScreenModelLoadAction(evraLinService, null), 3);
        return vb.z.a;
    }
}
