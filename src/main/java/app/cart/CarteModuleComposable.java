/*
 * Reruns CarteModuleKt.FicheObjet with the object, module info, colour and four callbacks captured
 * when it was built, so a recomposition can repeat that call. The composer invokes it with only a
 * Composer and an Integer.
 */
package app.cart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brivaro.app.data.cartemodule.ModuleCarteInfo;
import com.brivaro.app.data.cartemodule.ObjetCarteModule;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CarteModuleComposable implements Function2 {
	public final ObjetCarteModule item;
	public final ModuleCarteInfo info;
	public final long color;
	public final Function1 onSelect;
	public final Function1 onEdit;
	public final Function1 onDelete;
	public final Function1 onOpen;
	/**
	 * This is the changed-flags mask saved from the first call. Every restart reuses it, and the
	 * Integer the composer passes in is ignored.
	 */
	public final int changedFlags;

	public CarteModuleComposable(ObjetCarteModule item, ModuleCarteInfo info, long color, Function1 onSelect, Function1 onEdit, Function1 onDelete, Function1 onOpen, int changedFlags) {
		this.item = item;
		this.info = info;
		this.color = color;
		this.onSelect = onSelect;
		this.onEdit = onEdit;
		this.onDelete = onDelete;
		this.onOpen = onOpen;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object value, Object changed) {
		Composer composer = (Composer) value;
		((Integer) changed).intValue();
		// Setting bit 0 forces FicheObjet to run its body instead of skipping. updateChangedFlags
		// adapts the saved mask for a restart.
		int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
		CarteModuleKt.FicheObjet(item, info, color, onSelect, onEdit, onDelete, onOpen, composer, updateChangedFlags);
		return Unit.INSTANCE;
	}
}
