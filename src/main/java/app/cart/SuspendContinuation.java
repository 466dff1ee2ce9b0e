package app.cart;

import Bb.c_2;

/**
 * Continuation for CarteViewModel.awaitResult that keeps its label and resumed result between
 * suspensions.
 */
public final class SuspendContinuation extends c_2 {
	public CarteViewModel owner;
	public Object result;
	public int label;
	public final CarteViewModel viewModel;

	public SuspendContinuation(CarteViewModel owner, c_2 completion) {
		super(completion);
		viewModel = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Sign bit marks that the suspended call is being resumed
		label |= Integer.MIN_VALUE;
		// Re-enters awaitResult with this same object, so it resumes from the stored label.
		return viewModel.awaitResult(this);
	}
}
