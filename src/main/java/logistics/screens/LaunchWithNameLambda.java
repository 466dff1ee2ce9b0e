/*
 * Coroutine body that reads the current name from a NavigationLocals holder and starts a
 * LoadWithNameBlock for a ListScreenModel in that model's screen-model scope, then returns at
 * once. create copies both captured references into a new instance per continuation, and invoke
 * runs that copy. Repeated starts therefore share the same model and holder.
 */
package logistics.screens;

import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;

import cafe.adriel.voyager.core.model.ScreenModelKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import logistics.model.ListScreenModel;
import logistics.model.LoadWithNameBlock;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class LaunchWithNameLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NavigationLocals $state;
    public final ListScreenModel $screenModel;

    public LaunchWithNameLambda(ListScreenModel listScreenModel, NavigationLocals navigationLocals, Continuation continuation) {
        super(2, continuation);
        this.$screenModel = listScreenModel;
        this.$state = navigationLocals;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LaunchWithNameLambda(this.$screenModel, this.$state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LaunchWithNameLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The name is read each time the body runs, not captured at construction, so each start
        // passes whatever the holder holds at that moment.
        String str = this.$state.name;
        ListScreenModel listScreenModel = this.$screenModel;
        // The load is launched into the model's scope, so it can outlive this coroutine and is
        // cancelled together with the screen model.
        BuildersKt.launch(ScreenModelKt.getScreenModelScope(listScreenModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadWithNameBlock(listScreenModel, str, null));
        return Unit.INSTANCE;
    }
}
