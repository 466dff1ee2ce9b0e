/*
 * Coroutine body that takes the current text from a PaymentText holder and launches a
 * SearchWithTextBlock for a SearchScreenModel in that model's screen-model scope, returning
 * without waiting. create rebuilds the lambda with the same model and holder for each new
 * continuation. invoke then drives that copy through invokeSuspend.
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

import logistics.model.SearchScreenModel;
import logistics.model.SearchWithTextBlock;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class LaunchWithStringLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaymentText $state;
    public final SearchScreenModel $screenModel;

    public LaunchWithStringLambda(SearchScreenModel searchScreenModel, PaymentText paymentText, Continuation continuation) {
        super(2, continuation);
        this.$screenModel = searchScreenModel;
        this.$state = paymentText;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LaunchWithStringLambda(this.$screenModel, this.$state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LaunchWithStringLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Read at run time rather than at construction, so each start searches with the text held
        // at that moment; the string is passed on without any check.
        String str = this.$state.text;
        SearchScreenModel searchScreenModel = this.$screenModel;
        // Launched with the scope's own context and default start; the job is a child of the
        // screen model's scope, not of this coroutine.
        BuildersKt.launch(ScreenModelKt.getScreenModelScope(searchScreenModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchWithTextBlock(searchScreenModel, str, null));
        return Unit.INSTANCE;
    }
}
