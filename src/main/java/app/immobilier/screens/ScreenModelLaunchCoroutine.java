/*
 * Coroutine body that starts loading received applications for a property. It reads bienId from
 * the screen at run time and launches a CandidaturesLoadEffect in the screen model's own scope.
 * The load's lifetime therefore follows the screen model rather than this coroutine, which
 * finishes right after launching.
 */
package app.immobilier.screens;

import app.feature.immobilier.CandidaturesLoadEffect;
import app.feature.immobilier.CandidaturesParams;
import cafe.adriel.voyager.core.model.ScreenModelKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ScreenModelLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public ScreenModelLaunchCoroutine(CandidaturesParams viewModel, CandidaturesRecuesScreen candidatureFilter, Continuation continuation) {
		super(2, continuation);
		this.viewModel = viewModel;
		this.candidatureFilter = candidatureFilter;
	}

	public final CandidaturesParams viewModel;
	public final CandidaturesRecuesScreen candidatureFilter;

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		// Each start copies both captured references into a fresh instance.
		return new ScreenModelLaunchCoroutine(this.viewModel, this.candidatureFilter, continuation);
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		return ((ScreenModelLaunchCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure($result);
		// bienId is read when the body runs, so it reflects the screen's value at that moment.
		String str = this.candidatureFilter.bienId;
		// launch returns without waiting, so this body completes while the load is still running.
		BuildersKt.launch(ScreenModelKt.getScreenModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CandidaturesLoadEffect(this.viewModel, str, false, null));
		return Unit.INSTANCE;
	}
}
