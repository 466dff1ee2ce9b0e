/*
 * Captures the arguments of one of two composables and runs it again when invoked with a Composer
 * and a changed mask: kind 0 calls AddressComposables.render and kind 1, through default, calls
 * CarteScreen.show. The typed fields (second, third and fourth as Function0, onFirst to onThird as
 * Function1) need no cast. The Object slots hold different types per kind and are cast back in
 * invoke. Two masks are kept because each of these calls takes two changed parameters.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.cart.CarteScreen;
import app.composables.SheetState2;
import app.maps.CarteRepository;
import app.math.AddressComposables;

import content.ContentTaskContext;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableBinding implements Function2 {
    /**
     * Either 0 or 1, fixed by the constructor, and invoke treats every value other than 0 as kind
     * 1.
     */
    public final int kind;
    public final Object first;
    public final Function0 second;
    public final Function0 third;
    public final Function1 onFirst;
    public final Function1 onSecond;
    public final Function1 onThird;
    public final Object onFourth;
    public final Object onFifth;
    public final Function0 fourth;
    public final Object sixth;
    public final Object seventh;
    /**
     * First changed mask, on which invoke sets bit 0, which it never does for flags1.
     */
    public final int flags;
    public final int flags1;

    // Constructor for kind 0 (AddressComposables.render)
    public ComposableBinding(ContentTaskContext formContext, Function0 onDelete, Function0 onClear,
                            Function1 updateField, Function1 resetForm, Function1 onAddressSelected,
                            Function1 onValidate, Function1 onDismiss, Function0 onSave,
                            SheetState2 sheetState, Function0 onError, int flags, int flags1) {
        // This slot layout must match the casts in invoke. onFourth and onFifth hold Function1,
        // sixth holds a SheetState2 and seventh holds a Function0.
        this.kind = 0;
        this.first = formContext;
        this.second = onDelete;
        this.third = onClear;
        this.onFirst = updateField;
        this.onSecond = resetForm;
        this.onThird = onAddressSelected;
        this.onFourth = onValidate;
        this.onFifth = onDismiss;
        this.fourth = onSave;
        this.sixth = sheetState;
        this.seventh = onError;
        this.flags = flags;
        this.flags1 = flags1;
    }

    // Constructor for kind 1 (CarteScreen.show)
    public ComposableBinding(List items, String inputText, Function1 onInputChange, String authorName,
                            Function1 onAuthorChange, Function0 onDelete, Function0 onNavigate,
                            String placeholder, Function0 onSelect, CarteRepository callbacks,
                            Function1 onCarteClick, int flags, int flags1) {
        // Kind 1 puts its three Strings into the Object slots seventh, onFourth and onFifth and
        // the CarteRepository into sixth, and invoke casts them back to these types.
        this.kind = 1;
        this.first = items;
        this.seventh = inputText;
        this.onFirst = onInputChange;
        this.onFourth = authorName;
        this.onSecond = onAuthorChange;
        this.second = onDelete;
        this.third = onNavigate;
        this.onFifth = placeholder;
        this.fourth = onSelect;
        this.sixth = callbacks;
        this.onThird = onCarteClick;
        this.flags = flags;
        this.flags1 = flags1;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int k = this.kind;
        Composer composer = (Composer) composerValue;
        switch (k) {
            case 0:
                ((Integer) changedValue).intValue();
                // Example: flags 4 and flags1 4 reach updateChangedFlags as 5 and 4, since only
                // the first mask gets bit 0.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags1);
                AddressComposables.render(
                        (ContentTaskContext) this.first,
                        this.second,
                        this.third,
                        this.onFirst,
                        this.onSecond,
                        this.onThird,
                        (Function1) this.onFourth,
                        (Function1) this.onFifth,
                        this.fourth,
                        (SheetState2) this.sixth,
                        (Function0) this.seventh,
                        composer,
                        updateChangedFlags,
                        updateChangedFlags2
                );
                return Unit.INSTANCE;

            // Reached by kind 1, the only other kind these constructors set.
            default:
                ((Integer) changedValue).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.flags1);
                // Arguments follow the kind 1 constructor's parameter order, so inputText comes
                // from seventh in second position and onDelete comes from second in sixth
                // position.
                CarteScreen.show(
                        (List) this.first,
                        (String) this.seventh,
                        this.onFirst,
                        (String) this.onFourth,
                        this.onSecond,
                        this.second,
                        this.third,
                        (String) this.onFifth,
                        this.fourth,
                        (CarteRepository) this.sixth,
                        this.onThird,
                        composer,
                        updateChangedFlags3,
                        updateChangedFlags4
                );
                return Unit.INSTANCE;
        }
    }
}
