/*
 * Click handler that starts a logout through the AuthViewModel and passes on a
 * NavigatorActionLambda to be used as its follow-up. The kind field only picks which
 * NavigatorActionLambda variant is built. The logout runs in the model's screenModelScope, so
 * invoke returns before it completes.
 */
package app.feature.profile;

import cafe.adriel.voyager.core.model.ScreenModelKt;
import cafe.adriel.voyager.navigator.Navigator;

import app.auth.flow.AuthViewModel;
import app.auth.flow.LogoutCoroutine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class NavigateActionLambda implements Function0 {
    public final int kind;
    public final AuthViewModel presenter;
    public final Navigator navigator;

    /**
     * The kind is kept so that one class can serve two click targets; only 0 is told apart from
     * every other value.
     */
    public NavigateActionLambda(AuthViewModel authViewModel, Navigator navigator, int i) {
        this.kind = i;
        this.presenter = authViewModel;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Kind 0 passes navigator variant 18 to LogoutCoroutine; every other kind,
                // including negatives, goes to the default branch and uses variant 23.
                NavigatorActionLambda navigatorActionLambda = new NavigatorActionLambda(navigator, 18);
                AuthViewModel screenModel = presenter;
                BuildersKt.launch(ScreenModelKt.getScreenModelScope(screenModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LogoutCoroutine(screenModel, navigatorActionLambda, null));
                return Unit.INSTANCE;
            default:
                NavigatorActionLambda navigatorActionLambda2 = new NavigatorActionLambda(navigator, 23);
                AuthViewModel screenModel2 = presenter;
                BuildersKt.launch(ScreenModelKt.getScreenModelScope(screenModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LogoutCoroutine(screenModel2, navigatorActionLambda2, null));
                return Unit.INSTANCE;
        }
    }
}
