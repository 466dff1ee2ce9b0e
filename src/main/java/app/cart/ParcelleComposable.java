/*
 * Reruns one of three composables from a data object, a callback or label, and a long, chosen by
 * kind. Kind 0 calls CarteModuleKt.LigneObjet, kind 1 calls SearchField.display and any other kind
 * calls ProprieteScreen.content. The slots are untyped and are cast in invoke, so a mismatched
 * kind fails there with ClassCastException.
 */
package app.cart;

import app.dortalin.screens.ProprieteScreen;
import feature.wallet.screens.SearchField;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brivaro.app.data.cartemodule.ObjetCarteModule;
import com.brivaro.app.data.dortalin.ProprietesParcelle;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

public final class ParcelleComposable implements Function2 {
	public final int kind;
	public final Object data;
	public final Object callback;
	public final long id;
	public final int changedFlags;

	/**
	 * This form fixes kind to 2 for ProprieteScreen.content. Here callback holds the label String
	 * and id holds the tint.
	 */
	public ParcelleComposable(ProprietesParcelle data, String label, long tint, int changedFlags) {
		this.kind = 2;
		this.data = data;
		this.callback = label;
		this.id = tint;
		this.changedFlags = changedFlags;
	}

	/**
	 * This is the general form. Kind 0 needs an ObjetCarteModule and a Function0, and kind 1 needs
	 * a String and a Function1.
	 */
	public ParcelleComposable(Object data, long id, Function callback, int changedFlags, int kind) {
		this.kind = kind;
		this.data = data;
		this.id = id;
		this.callback = callback;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object value, Object changed) {
		Composer composer = (Composer) value;
		((Integer) changed).intValue();
		// Bit 0 is set once before the switch, so all three branches get the same forced flags.
		int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
		switch (kind) {
			case 0:
				CarteModuleKt.LigneObjet((ObjetCarteModule) data, id, (Function0) callback, composer, updateChangedFlags);
				return Unit.INSTANCE;
			case 1:
				SearchField.display((String) data, id, (Function1) callback, composer, updateChangedFlags);
				return Unit.INSTANCE;
			default:
				ProprieteScreen.content((ProprietesParcelle) data, (String) callback, id, composer, updateChangedFlags);
				return Unit.INSTANCE;
		}
	}
}
