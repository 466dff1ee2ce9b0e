/*
 * Reruns CarteModuleKt.BandeauZone with the captured view model, label and click callback, so a
 * recomposition repeats that call. The saved flags are passed with bit 0 set so the body runs
 * again, and the composer's own Integer is cast but unused.
 */
package app.cart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenActionComposable implements Function2 {
	public final int kind;
	public final CarteViewModel viewModel;
	public final String label;
	public final Function0 onClick;
	/**
	 * This is the changed-flags mask from the first call, adapted on every restart before it is
	 * passed on.
	 */
	public final int changedFlags;

	public ScreenActionComposable(CarteViewModel viewModel, String label, Function0 onClick, int changedFlags, int kind) {
		this.kind = kind;
		this.viewModel = viewModel;
		this.label = label;
		this.onClick = onClick;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object value, Object changed) {
		int kind = this.kind;
		Composer composer = (Composer) value;
		((Integer) changed).intValue();
		switch (kind) {
			case 0: {
				int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
				CarteModuleKt.BandeauZone(viewModel, label, onClick, composer, updateChangedFlags);
				return Unit.INSTANCE;
			}
			default: {
				int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
				CarteModuleKt.BandeauZone(viewModel, label, onClick, composer, updateChangedFlags);
				return Unit.INSTANCE;
			}
		}
	}
}
