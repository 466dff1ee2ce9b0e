/*
 * Reruns one of four composables from values captured at construction, chosen by kind. Kind 0
 * calls CarteModuleKt.FicheGlissante, kind 1 calls BottomSheetContent.show, kind 2 calls
 * CarteComposables.build and every other kind calls InscriptionFormContent.render. The three
 * constructors fill the same untyped slots in different orders, and invoke casts each slot back to
 * the type its branch expects. The constructor used and the kind must therefore agree. Every
 * branch forces a rerun by setting bit 0 of the saved flags.
 */
package app.cart;

import app.actions3.CarteComposables;
import app.actions3.CarteTheme;
import app.ui.composables.AideServiceComposables;
import app.ui.composables.InscriptionFormContent;
import app.ui.form.FeesAndLimitsScreen;
import feature.wallet.screens.BottomSheetContent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ContentComposable implements Function2 {
	/**
	 * The first constructor sets kind to 1 and the second sets it to 3. The third takes any value,
	 * and anything other than 0, 1 or 2 goes to the default branch.
	 */
	public final int kind;
	/**
	 * The real types of these slots depend on kind. For kind 0, first is a Labeled, second a
	 * CarteViewModel and third a List. For kind 2, they are a Modifier, a CarteTheme and a
	 * FeesAndLimitsScreen.
	 */
	public final Object first;
	public final Object second;
	public final Object third;
	public final Function fourth;
	public final Function fifth;
	public final Function sixth;
	public final Function seventh;
	public final Function eighth;
	public final Function0 onClick;
	/**
	 * This is the changed-flags mask from the first call, reused on each restart instead of the
	 * composer's Integer.
	 */
	public final int changedFlags;

	/**
	 * This form takes only Function0 values and fixes kind to 1. Branch 1 hands onClick to
	 * BottomSheetContent.show first, then first through eighth in order.
	 */
	public ContentComposable(Function0 onClick, Function0 first, Function0 second, Function0 third, Function0 fourth, 
            Function0 fifth, Function0 sixth, Function0 seventh, Function0 eighth, int changedFlags) {
		this.kind = 1;
		this.onClick = onClick;
		this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
		this.changedFlags = changedFlags;
	}

	/**
	 * This form fixes kind to 3. The default branch reads the slots as first, fourth, fifth,
	 * sixth, onClick, seventh, eighth, second, third, which is this constructor's own parameter
	 * order.
	 */
	public ContentComposable(AideServiceComposables first, Function1 fourth, Function1 fifth, Function1 sixth, Function0 onClick, 
            Function1 seventh, Function1 eighth, Function0 second, Function0 third, int changedFlags) {
		this.kind = 3;
		this.first = first;
		this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.onClick = onClick;
        this.seventh = seventh;
        this.eighth = eighth;
        this.second = second;
        this.third = third;
		this.changedFlags = changedFlags;
	}

	/**
	 * This is the only way to build kind 0 or 2. Each slot must already hold the type that branch
	 * casts it to.
	 */
	public ContentComposable(Object first, Object second, Object third, Function0 onClick, Function fourth, Function fifth, 
            Function sixth, Function seventh, Function eighth, int changedFlags, int kind) {
		this.kind = kind;
		this.first = first;
        this.second = second;
        this.third = third;
        this.onClick = onClick;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
		this.changedFlags = changedFlags;
	}

	@Override
	public final Object invoke(Object value, Object changed) {
		int kind = this.kind;
		// kind selects which composable is re-invoked with the captured arguments
		switch (kind) {
			case 0: {
				Composer composer = (Composer) value;
				((Integer) changed).intValue();
				int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
				// A slot of the wrong type throws ClassCastException here, during recomposition,
				// and not when the object is built.
				CarteModuleKt.FicheGlissante((Labeled) first, (CarteViewModel) second, (List) third, onClick, (Function1) fourth, (Function1) fifth, (Function1) sixth, (Function1) seventh, (Function1) eighth, composer, updateChangedFlags);
				return Unit.INSTANCE;
			}
			case 1: {
				Composer composer = (Composer) value;
				((Integer) changed).intValue();
				int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Function0 first = (Function0) this.first;
                Function0 second = (Function0) this.second;
                Function0 third = (Function0) this.third;
                Function0 fourth = (Function0) this.fourth;
                Function0 fifth = (Function0) this.fifth;
                Function0 sixth = (Function0) this.sixth;
                Function0 seventh = (Function0) this.seventh;
                Function0 eighth = (Function0) this.eighth;
                BottomSheetContent.show(onClick, first, second, third, fourth, fifth, sixth, seventh, eighth, composer, updateChangedFlags);
				return Unit.INSTANCE;
			}
			case 2: {
				Composer composer = (Composer) value;
				((Integer) changed).getClass();
				int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                Function0 seventh = (Function0) this.seventh;
                Function0 eighth = (Function0) this.eighth;
				CarteComposables.build((Modifier) first, (CarteTheme) second, (FeesAndLimitsScreen) third, onClick, (Function0) fourth, (Function0) fifth, (Function0) sixth, seventh, eighth, composer, updateChangedFlags);
				return Unit.INSTANCE;
			}
			// This branch is reached for kind 3 from the second constructor and for any value
			// other than 0, 1 or 2 given to the third.
			default: {
				Composer composer = (Composer) value;
				((Integer) changed).intValue();
				int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                AideServiceComposables first = (AideServiceComposables) this.first;
				InscriptionFormContent.render(first, (Function1) fourth, (Function1) fifth, (Function1) sixth, onClick, (Function1) seventh, (Function1) eighth, (Function0) second, (Function0) third, composer, updateChangedFlags);
				return Unit.INSTANCE;
			}
		}
	}
}
