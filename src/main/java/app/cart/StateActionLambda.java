/*
 * Pairs a callback with an update to one shared MutableState, in an order chosen by mode. Modes 1,
 * 2, 4, 9 and any unlisted value set the state to false before calling onConfirm, and modes 3, 5
 * and 6 call onConfirm first and then set the state to true. Mode 7 calls onConfirm only while the
 * state is false, mode 8 sets the state to null before calling, and mode 0 reads the state as a
 * float drag total.
 */
package app.cart;

import androidx.compose.runtime.MutableState;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateActionLambda implements Function0 {
	public final int mode;
	public final Function0 onConfirm;
	public final MutableState state;

	public StateActionLambda(Function0 onConfirm, MutableState state, int mode) {
		this.mode = mode;
		this.onConfirm = onConfirm;
		this.state = state;
	}

	@Override
	public final Object invoke() {
		Unit result = Unit.INSTANCE;
		Function0 onConfirm = this.onConfirm;
		MutableState state = this.state;
		switch (mode) {
			case 0:
				Set supportedFiltreTypes = CarteModuleKt.getTypesFiltresGeres();
				// Fire only once the accumulated drag passes the threshold, then reset it
				if (((Number) state.getValue()).floatValue() > 120.0F) {
					onConfirm.invoke();
				}
				// The reset to 0 runs whether or not the callback fired. For example, a total of
				// 150 fires and then resets, while 80 or exactly 120 only resets, because the test
				// is strictly greater than 120.
				state.setValue(0.0F);
				return result;
			case 1:
				state.setValue(Boolean.FALSE);
				onConfirm.invoke();
				return result;
			case 2:
				state.setValue(Boolean.FALSE);
				onConfirm.invoke();
				return result;
			case 3:
				onConfirm.invoke();
				state.setValue(Boolean.TRUE);
				return result;
			case 4:
				state.setValue(Boolean.FALSE);
				onConfirm.invoke();
				return result;
			case 5:
				onConfirm.invoke();
				state.setValue(Boolean.TRUE);
				return result;
			case 6:
				onConfirm.invoke();
				state.setValue(Boolean.TRUE);
				return result;
			case 7:
				// In this mode the state must hold a non-null Boolean, or unboxing throws. The
				// state itself is left unchanged.
				if (!((Boolean) state.getValue()).booleanValue()) {
					onConfirm.invoke();
				}
				return result;
			case 8:
				state.setValue(null);
				onConfirm.invoke();
				return result;
			case 9:
				state.setValue(Boolean.FALSE);
				onConfirm.invoke();
				return result;
			default:
				state.setValue(Boolean.FALSE);
				onConfirm.invoke();
				return result;
		}
	}
}
