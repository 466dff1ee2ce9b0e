package evralin.screens;

import app.presentation.ScreenModelStartAction;
import app.presentation.EvraLinService;

import cafe.adriel.voyager.core.model.ScreenModelKt;

/**
 * Coroutine body of arity 2 that hands the start action to the screen model's own scope; create
 * copies only the model.
 */
public final class ScreenModelStartCoroutine extends Bb.i_2 implements Kb.o_2 {
    public final EvraLinService screenModel;

    public ScreenModelStartCoroutine(EvraLinService screenModel, zb.c_2 continuation) {
        super(2, continuation);
        this.screenModel = screenModel;
    }

    @Override
    public final zb.c_2 create(Object obj, zb.c_2 continuation) {
        return new ScreenModelStartCoroutine(this.screenModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance so runs never share a continuation; invokeSuspend's
        // result is dropped and unit returned.
        ScreenModelStartCoroutine screenModelStartCoroutine = (ScreenModelStartCoroutine) create((Wb.B_2) obj, (zb.c_2) obj2);
        vb.z unit = vb.z.a;
        screenModelStartCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ab.a_2 coroutineSingletons = Ab.a_2.COROUTINE_SUSPENDED;
        Z1.p4_2.b(obj);
        EvraLinService evraLinService = this.screenModel;
        // The action runs in the screen model's scope, not this coroutine's, and is not awaited
        // here.
        Wb.E_2.B(ScreenModelKt.getScreenModelScope(evraLinService), null, null, new ScreenModelStartAction(evraLinService, null), 3);
        return vb.z.a;
    }
}
