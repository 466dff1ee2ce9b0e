/*
 * Reruns CarteModuleKt.CarteModule with the fifteen values captured at construction: twelve screen
 * arguments, then three flag words. Each invoke reads the fields, adapts the flags and passes
 * everything through in the constructor's order, after the Composer. A parameter added to
 * CarteModule therefore needs a matching field, constructor argument and position in the call.
 */
package app.cart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.maps.GeoPoint;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;
import java.util.Map;

public final class CarteModuleScreenComposable implements Function2 {
	public final List items;
	public final Modifier modifier;
	public final Map options;
	public final boolean enabled;
	public final boolean loading;
	public final List entries;
	public final GeoPoint status;
	public final double amount;
	public final Function2 header;
	public final CarteOptions footer;
	public final Function2 content;
	public final Function0 onDismiss;
	public final int changedFlags;
	public final int changedFlagsB;
	/**
	 * This third flag word is passed to CarteModule unchanged. The first two are adapted first.
	 */
	public final int extraFlags;

	public CarteModuleScreenComposable(List items, Modifier modifier, Map options, boolean enabled, boolean loading, List entries, GeoPoint status, double amount, Function2 header, CarteOptions footer, Function2 content, Function0 onDismiss, int changedFlags, int changedFlagsB, int extraFlags) {
		this.items = items;
		this.modifier = modifier;
		this.options = options;
		this.enabled = enabled;
		this.loading = loading;
		this.entries = entries;
		this.status = status;
		this.amount = amount;
		this.header = header;
		this.footer = footer;
		this.content = content;
		this.onDismiss = onDismiss;
		this.changedFlags = changedFlags;
		this.changedFlagsB = changedFlagsB;
		this.extraFlags = extraFlags;
	}

	@Override
	public final Object invoke(Object value, Object changed) {
		Composer composer = (Composer) value;
		((Integer) changed).getClass();
		// Only the first flag word gets bit 0, the force flag. The second word is adapted without
		// it, so only the first word's forced state changes on restart.
		int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
		int updateChangedFlagsB = RecomposeScopeImplKt.updateChangedFlags(changedFlagsB);
		List items = this.items;
		Function0 onDismiss = this.onDismiss;
		int extraFlags = this.extraFlags;
		CarteModuleKt.CarteModule(items, modifier, options, enabled, loading, entries, status, amount, header, footer, content, onDismiss, composer, updateChangedFlags, updateChangedFlagsB, extraFlags);
		return Unit.INSTANCE;
	}
}
