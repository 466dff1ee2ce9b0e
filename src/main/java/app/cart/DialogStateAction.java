/*
 * Changes CarteViewModel's dialog state depending on kind. Kinds 0 and 2 close the dialog, kind 1
 * inverts its open flag and empties its content, and any other kind only empties the content.
 */
package app.cart;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogStateAction implements Function0 {
	public final int kind;
	public final CarteViewModel viewModel;

	public DialogStateAction(CarteViewModel viewModel, int kind) {
		this.kind = kind;
		this.viewModel = viewModel;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0:
				viewModel.setDialogOpen(false);
				return Unit.INSTANCE;
			case 1: {
				// Toggle the dialog and clear its content
				CarteViewModel viewModel = this.viewModel;
				Boolean open = !viewModel.isDialogOpen();
				viewModel.dialogOpen.setValue(open);
				viewModel.setDialogContent(null);
				return Unit.INSTANCE;
			}
			case 2:
				viewModel.setDialogOpen(false);
				return Unit.INSTANCE;
			default:
				viewModel.setDialogContent(null);
				return Unit.INSTANCE;
		}
	}
}
