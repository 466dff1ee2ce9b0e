/*
 * One Function2 class that serves as the restart lambda for four different composables, chosen by
 * kind. Each constructor sets kind and stores its arguments in the shared generic fields, in slots
 * that differ per constructor. invoke casts those fields back and calls the matching renderer:
 * kind 0 calls ClientHolder.render, kind 1 BottomSheet.render, kind 2 SearchField.render, and any
 * other value SejourFicheCards.CarteDemande. Arguments are forwarded as stored; only the changed
 * mask gets its forced bit set before the call.
 */
package app.maps;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import app.immobilier.screens.SejourFicheCards;

import app.feature.immobilier.SearchState;

import app.ui.composables.SearchField;

import app.ui.screens.MrzFields;

import com.brivaro.app.domain.common.PointGeographique;

import kotlin.jvm.functions.Function1;

import sheets.BottomSheet;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DispatchedComposable implements Function2 {
    /**
     * Picks the branch in invoke. The constructors assign 0, 1, 2 or 3, and the default branch
     * handles 3.
     */
    public final int kind;
    public final Function0 callback;
    /**
     * The generic slots hold different things per kind. For example, modifier is a Modifier for
     * kinds 0 and 1, a Boolean for kind 2 and a Function0 for kind 3. The casts in invoke must
     * mirror the constructor that filled them.
     */
    public final Object modifier;
    public final Object data;
    public final Object state;
    public final Object content;
    public final Object extra;
    /**
     * For kinds 0 and 1, flags is the mask that gets the forced bit. For kind 2 it is a plain int
     * argument and for kind 3 the index; in both cases the mask comes from changedFlags instead.
     */
    public final int flags;
    public final int changedFlags;

    public DispatchedComposable(Function0 onDismiss, Modifier modifier, String title, SheetState sheetState, Function2 content, ComposableLambda sheetContent, int flags, int changedFlags) {
        kind = 1;
        this.callback = onDismiss;
        this.modifier = modifier;
        this.data = title;
        this.state = sheetState;
        this.content = content;
        this.extra = sheetContent;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    /**
     * The int parameter called modifier is stored in flags and showPortrait in the modifier slot.
     * invoke reads them back from those same slots.
     */
    public DispatchedComposable(MrzFields fields, byte[] mrzValue, byte[] portraitData, Boolean showPortrait, int modifier, Function0 onMrzChange, Function0 onSubmit, int changedFlags) {
        this.kind = 2;
        this.data = fields;
        this.state = mrzValue;
        this.content = portraitData;
        this.modifier = showPortrait;
        this.flags = modifier;
        this.callback = onMrzChange;
        this.extra = onSubmit;
        this.changedFlags = changedFlags;
    }

    public DispatchedComposable(SearchState state, int index, Function0 onPrev, Function1 onNext, Function1 onReset, Function0 onCancel, Function0 onConfirm, int changedFlags) {
        this.kind = 3;
        this.data = state;
        this.flags = index;
        this.callback = onPrev;
        this.state = onNext;
        this.content = onReset;
        this.modifier = onCancel;
        this.extra = onConfirm;
        this.changedFlags = changedFlags;
    }

    /**
     * The PointGeographique parameter called modifier is stored in extra, and the Function1 called
     * extra is stored in content. invoke passes content as the renderer's last Function1.
     */
    public DispatchedComposable(String content, Function0 callback, Function1 onImageClick, Modifier label, PointGeographique modifier, Function1 extra, int flags, int changedFlags) {
        this.kind = 0;
        this.data = content;
        this.callback = callback;
        this.state = onImageClick;
        this.modifier = label;
        this.extra = modifier;
        this.content = extra;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0 -> {
                Composer composer0 = (Composer) first;
                // Setting bit 0 before updateChangedFlags marks the restarted call as forced;
                // changedFlags is forwarded unchanged as the second mask.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Object fromImageClick = this.content;
                int changedFlags = this.changedFlags;
                ClientHolder.render((String) this.data, this.callback, (Function1) this.state, (Modifier) this.modifier, (PointGeographique) this.extra, (Function1) fromImageClick, composer0, flags, changedFlags);
                return Unit.INSTANCE;
            }
            case 1 -> {
                Composer composer1 = (Composer) first;
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Object sheetContent = this.extra;
                int changedFlags = this.changedFlags;
                BottomSheet.render(this.callback, (Modifier) this.modifier, (String) this.data, (SheetState) this.state, (Function2) this.content, (ComposableLambda) sheetContent, composer1, flags, changedFlags);
                return Unit.INSTANCE;
            }
            case 2 -> {
                Composer composer2 = (Composer) first;
                // Kind 2 passes a single mask built from changedFlags, while flags goes through as
                // the renderer's int argument.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SearchField.render((MrzFields) this.data, (byte[]) this.state, (byte[]) this.content, (Boolean) this.modifier, this.flags, this.callback, (Function0) this.extra, composer2, updatedFlags);
                return Unit.INSTANCE;
            }
            // Handles kind 3, the only other value a constructor sets.
            default -> {
                Composer composer3 = (Composer) first;
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                int index = this.flags;
                Function0 callback = this.callback;
                Object consumer = this.state;
                Object supplier = this.content;
                Function0 callback2 = (Function0) this.modifier;
                Function0 callback3 = (Function0) this.extra;
                SejourFicheCards.CarteDemande((SearchState) this.data, index, callback, (Function1) consumer, (Function1) supplier, callback2, callback3, composer3, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
