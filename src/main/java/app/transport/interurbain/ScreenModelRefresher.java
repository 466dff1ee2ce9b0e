package app.transport.interurbain;

import Z1.p4_2;

import app.coroutines.CoroutineLauncher;
import app.ui.compose.ComposableFunction2;

import cafe.adriel.voyager.core.model.ScreenModelKt;

/**
 * Launches LoadTrajetsContinuation every time it runs, because no flag guards repeats the way
 * ScreenModelStarter does.
 */
public final class ScreenModelRefresher extends Bb.i_2 implements ComposableFunction2 {
    public final InterurbainScreenModel model;

    public ScreenModelRefresher(InterurbainScreenModel interurbainScreenModel, zb.c_2 continuation) {
        super(2, continuation);
        this.model = interurbainScreenModel;
    }

    @Override
    public final zb.c_2 create(Object obj, zb.c_2 continuation) {
        return new ScreenModelRefresher(this.model, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScreenModelRefresher screenModelRefresher = (ScreenModelRefresher) create((Wb.B_2) obj, (zb.c_2) obj2);
        vb.z unit = vb.z.a;
        // The result of invokeSuspend is dropped and unit is always returned.
        screenModelRefresher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ab.a_2 suspended = Ab.a_2.COROUTINE_SUSPENDED;
        p4_2.b(obj);
        InterurbainScreenModel interurbainScreenModel = this.model;
        // Fails fast with NullPointerException if the model is null, before anything is launched.
        interurbainScreenModel.getClass();
        CoroutineLauncher.launch(ScreenModelKt.getScreenModelScope(interurbainScreenModel), null, null, new LoadTrajetsContinuation(interurbainScreenModel, null), 3);
        return vb.z.a;
    }
}
