package app.transport.interurbain;

import Z1.p4_2;

import app.coroutines.CoroutineLauncher;
import app.ui.compose.ComposableFunction2;

import cafe.adriel.voyager.core.model.ScreenModelKt;

/**
 * Coroutine body that starts the form's background work in the model's screen-model scope.
 */
public final class ScreenModelStarter extends Bb.i_2 implements ComposableFunction2 {

    public final FormulaireHandler model;

    public ScreenModelStarter(FormulaireHandler model, zb.c_2 continuation) {
        super(2, continuation);
        this.model = model;
    }

    @Override
    public final zb.c_2 create(Object obj, zb.c_2 continuation) {
        return new ScreenModelStarter(this.model, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for this continuation, then runs it with unit as the resume
        // value.
        return ((ScreenModelStarter) create((Wb.B_2) obj, (zb.c_2) obj2)).invokeSuspend(vb.z.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ab.a_2 suspended = Ab.a_2.COROUTINE_SUSPENDED;
        p4_2.b(obj);
        FormulaireHandler formulaireHandler = this.model;
        // launches the work only the first time
        if (!formulaireHandler.started) {
            // The flag is set before the launch and never cleared here, so later runs return
            // without launching.
            formulaireHandler.started = true;
            CoroutineLauncher.launch(ScreenModelKt.getScreenModelScope(formulaireHandler), null, null, new CarteOptions(formulaireHandler, null), 3);
        }
        return vb.z.a;
    }
}
