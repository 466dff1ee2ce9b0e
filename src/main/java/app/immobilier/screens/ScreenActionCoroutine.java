/*
 * Coroutine body that asks a DossiersViewModel to reload its dossiers. It runs straight through
 * without suspending and completes with Unit.
 */
package app.immobilier.screens;

import app.feature.immobilier.DossiersViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ScreenActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public ScreenActionCoroutine(DossiersViewModel viewModel, Continuation continuation) {
		super(2, continuation);
		this.viewModel = viewModel;
	}

	public final DossiersViewModel viewModel;

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		// Each start gets a fresh instance sharing the same view model; the coroutine scope
		// argument is not kept.
		return new ScreenActionCoroutine(this.viewModel, continuation);
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		return ((ScreenActionCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows if the coroutine was resumed with a failure, before any loading starts.
		ResultKt.throwOnFailure($result);
		this.viewModel.loadDossiers();
		return Unit.INSTANCE;
	}
}
