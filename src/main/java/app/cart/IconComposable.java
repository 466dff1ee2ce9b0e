/*
 * Reruns one of two icon composables with the captured icon and click callback. Kind 0 calls
 * CarteModuleKt.PastilleAction and any other kind calls IconCompose.render. Both receive the saved
 * flags with bit 0 set, so their body runs again.
 */
package app.cart;

import app.math.IconCompose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconComposable implements Function2 {
	public final int kind;
	public final ImageVector icon;
	public final Function0 onClick;
	public final int changedFlags;

	public IconComposable(ImageVector icon, Function0 onClick, int changedFlags, int kind) {
		this.kind = kind;
		this.icon = icon;
		this.onClick = onClick;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object value, Object changed) {
		int kind = this.kind;
		Composer composer = (Composer) value;
		((Integer) changed).getClass();
		// No kind value is rejected. For example, kind 1, 2 or -1 all reach IconCompose.render.
		switch (kind) {
			case 0: {
				int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
				CarteModuleKt.PastilleAction(icon, onClick, composer, updateChangedFlags);
				return Unit.INSTANCE;
			}
			default: {
				int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
				IconCompose.render(icon, onClick, composer, updateChangedFlags);
				return Unit.INSTANCE;
			}
		}
	}
}
