/*
 * Saves the resume value and a flagged label, then calls CarteViewModel.awaitResult with itself so
 * that method can continue from the state stored here.
 */
package app.cart;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
	public CarteViewModel owner;
	public Object result;
	public int label;
	public final CarteViewModel viewModel;

	public SuspendContinuation(CarteViewModel owner, ContinuationImpl completion) {
		super(completion);
		viewModel = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Sign bit marks that the suspended call is being resumed
		label |= Integer.MIN_VALUE;
		return viewModel.awaitResult(this);
	}
}
