/*
 * Coroutine body that seeds a LivresViewModel with the search text and filters of a
 * SearchResultsScreen the first time it runs. It then starts category loading in the model's
 * screen-model scope and calls chargerLivres. The model's initialized flag makes any later run do
 * nothing. create copies the captured model and screen into a fresh instance for each run.
 */
package app.reader;

import kotlinx.coroutines.BuildersKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import cafe.adriel.voyager.core.model.ScreenModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ScreenModelLoadEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Shared across runs; its initialized flag and state flow are read and written here.
     */
    public final LivresViewModel model;
    public final SearchResultsScreen params;

    public ScreenModelLoadEffect(LivresViewModel livresViewModel, SearchResultsScreen searchResultsScreen, Continuation completion) {
        super(2, completion);
        this.model = livresViewModel;
        this.params = searchResultsScreen;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ScreenModelLoadEffect(this.model, this.params, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The body has no suspension points, so it runs to completion inside this call.
        ScreenModelLoadEffect screenModelLoadEffect = (ScreenModelLoadEffect) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        screenModelLoadEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object current;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows at once if the coroutine was resumed with a failure, before any state is
        // touched.
        ResultKt.throwOnFailure(result);
        SearchResultsScreen searchResultsScreen = this.params;
        String recherche = searchResultsScreen.recherche;
        LivresViewModel livresViewModel = this.model;
        // Applies the search only once, then loads categories and books.
        if (!livresViewModel.initialized) {
            // Set before any other work, so every later run of this effect returns without
            // changing state or starting loads again.
            livresViewModel.initialized = true;
            MutableStateFlow stateFlow;
            // Retries compareAndSet until no other writer changed the flow between the read and
            // the write, so concurrent updates are not lost; the copy takes the screen's search
            // text and filters.
            do {
                stateFlow = livresViewModel.state;
                current = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(current, ReaderState.copy((ReaderState) current, false, null, null, null, recherche, searchResultsScreen.filtres, null, 79)));
            // Categories load in a separate coroutine in the screen model's scope, which runs
            // alongside book loading and is cancelled when the model is disposed.
            BuildersKt.launch(ScreenModelKt.getScreenModelScope(livresViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CategoriesContinuation(livresViewModel, null));
            // Called after the compareAndSet succeeds, so the flow already holds the new search
            // text and filters when loading starts.
            livresViewModel.chargerLivres();
        }
        return Unit.INSTANCE;
    }
}
