package evralin.screens;

import app.presentation.ScreenModelInitAction;
import app.presentation.ScreenModelReloadAction;
import app.presentation.EvraLinService;

import cafe.adriel.voyager.core.model.ScreenModelKt;

/**
 * Coroutine body of arity 2 that hands init and then reload to the screen model's scope.
 */
public final class ScreenModelInitCoroutine extends Bb.i_2 implements Kb.o_2 {
    public final EvraLinService screenModel;

    public ScreenModelInitCoroutine(EvraLinService screenModel, zb.c_2 continuation) {
        super(2, continuation);
        this.screenModel = screenModel;
    }

    @Override
    public final zb.c_2 create(Object obj, zb.c_2 continuation) {
        return new ScreenModelInitCoroutine(this.screenModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance per call keeps runs apart; the inner result is dropped and unit
        // returned.
        ScreenModelInitCoroutine screenModelInitCoroutine = (ScreenModelInitCoroutine) create((Wb.B_2) obj, (zb.c_2) obj2);
        vb.z unit = vb.z.a;
        screenModelInitCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ab.a_2 coroutineSingletons = Ab.a_2.COROUTINE_SUSPENDED;
        Z1.p4_2.b(obj);
        EvraLinService evraLinService = this.screenModel;
        // Init and reload are handed off one after another as separate actions; neither is awaited
        // here.
        Wb.E_2.B(ScreenModelKt.getScreenModelScope(evraLinService), null, null, new ScreenModelInitAction(evraLinService, null), 3);
        Wb.E_2.B(ScreenModelKt.getScreenModelScope(evraLinService), null, null, new ScreenModelReloadAction(evraLinService, null), 3);
        return vb.z.a;
    }
}
