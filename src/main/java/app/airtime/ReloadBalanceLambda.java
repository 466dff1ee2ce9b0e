/*
 * Runs one of two actions on the services view model when invoked, chosen by the kind given at
 * construction. Kind 0 reloads the services, and any other kind starts a ServiceDeleteJob for
 * "solde" in the background.
 */
package app.airtime;

import kotlinx.coroutines.BuildersKt;
import app.presentation.ServiceDeleteJob;
import app.presentation.ServicesAnnuaireViewModel;
import factories.ServiceFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import cafe.adriel.voyager.core.model.ScreenModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ReloadBalanceLambda implements Function0 {

    // ─── Champs ───
    public final int kind;
    public final ServicesAnnuaireViewModel model;

    // ─── Constructeur ───
    public ReloadBalanceLambda(ServicesAnnuaireViewModel model, int i) {
        this.kind = i;
        this.model = model;
    }

    // ─── Action ───
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.model.loadServices();
                return Unit.INSTANCE;
            default:
                ServiceFactory serviceFactory = new ServiceFactory(17);
                ServicesAnnuaireViewModel model = this.model;
                ServiceDeleteJob job = new ServiceDeleteJob(model, "solde", (Function0) serviceFactory);
                // The job is launched in the model's screen-model scope with default start, so it
                // begins at once and invoke returns without waiting for it.
                BuildersKt.launch(ScreenModelKt.getScreenModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> job.invoke(continuation));
                return Unit.INSTANCE;
        }
    }
}
