/*
 * Callback that, when invoked, starts one of two screen-model actions on the screen model's
 * coroutine scope and returns at once.
 */
package evralin.screens;

import app.presentation.ScreenModelInitAction;
import app.presentation.ScreenModelStartAction;
import app.presentation.EvraLinService;

import cafe.adriel.voyager.core.model.ScreenModelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ScreenModelActionLambda implements Function0 {
    // 0 launches the init action, any other value the start action
    public final int actionId;
    public final EvraLinService screenModel;

    public ScreenModelActionLambda(EvraLinService evraLinService, int i) {
        this.actionId = i;
        this.screenModel = evraLinService;
    }

    @Override
    public final Object invoke() {
        // launch does not wait, so invoke returns Unit before the action runs; the job lives in
        // the screen model scope and is cancelled with it. For example, an actionId of 1 or -3
        // takes the default branch.
        switch (this.actionId) {
            case 0:
                EvraLinService evraLinService = this.screenModel;
                BuildersKt.launch(ScreenModelKt.getScreenModelScope(evraLinService), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScreenModelInitAction(evraLinService, null));
                return Unit.INSTANCE;
            default:
                EvraLinService evraLinService2 = this.screenModel;
                BuildersKt.launch(ScreenModelKt.getScreenModelScope(evraLinService2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScreenModelStartAction(evraLinService2, null));
                return Unit.INSTANCE;
        }
    }
}
