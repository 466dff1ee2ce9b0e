package app.feature.profile;

import Z1.p4_2;

import app.auth.flow.AuthViewModel;
import app.auth.flow.LoadListCoroutine;

import cafe.adriel.voyager.core.model.ScreenModelKt;

import kotlin.Unit;

/**
 * Coroutine body that starts the screen model's list loading. It is built fresh through create for
 * each invocation.
 */
public final class ScreenModelStartup extends Bb.i_2 implements Kb.o_2 {
    public final AuthViewModel screenModel;

    public ScreenModelStartup(AuthViewModel authViewModel, zb.c_2 continuation) {
        super(2, continuation);
        this.screenModel = authViewModel;
    }

    @Override // Bb.i_2
    public final zb.c_2 create(Object obj, zb.c_2 continuation) {
        return new ScreenModelStartup(this.screenModel, continuation);
    }

    @Override // Kb.o_2
    public final Object invoke(Object obj, Object obj2) {
        ScreenModelStartup coroutine = (ScreenModelStartup) create((Wb.B_2) obj, (zb.c_2) obj2);
        Unit unit = Unit.INSTANCE;
        // The body is run at once with Unit, and its result is dropped.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // Bb.i_2
    public final Object invokeSuspend(Object obj) {
        Ab.a_2 coroutineSingletons = Ab.a_2.COROUTINE_SUSPENDED;
        p4_2.b(obj);
        AuthViewModel authViewModel = this.screenModel;
        // The load runs in the screen model's own scope, so it outlives this startup coroutine,
        // and this method returns without waiting for it.
        Wb.E_2.B(ScreenModelKt.getScreenModelScope(authViewModel), null, null, new LoadListCoroutine(authViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
