/*
 * Reruns CarteModuleKt.PastilleCouche with the title, icon, tint, badge, selected state and click
 * callback captured at construction. The composer's Integer is cast but unused; the saved
 * changedFlags, with bit 0 set to force a rerun, are passed instead.
 */
package app.cart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconButtonComposable implements Function2 {
	public final String title;
	public final ImageVector icon;
	public final long tint;
	/**
	 * The badge is boxed, so it may hold null. It is forwarded to PastilleCouche exactly as
	 * stored.
	 */
	public final Integer badge;
	public final boolean selected;
	public final Function0 onClick;
	public final int changedFlags;

	public IconButtonComposable(String title, ImageVector icon, long tint, Integer badge, boolean selected, Function0 onClick, int changedFlags) {
		this.title = title;
		this.icon = icon;
		this.tint = tint;
		this.badge = badge;
		this.selected = selected;
		this.onClick = onClick;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object value, Object changed) {
		Composer composer = (Composer) value;
		((Integer) changed).intValue();
		int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
		CarteModuleKt.PastilleCouche(title, icon, tint, badge, selected, onClick, composer, updateChangedFlags);
		return Unit.INSTANCE;
	}
}
