/*
 * Re-runs one of two composables with arguments captured at construction, either
 * ComposerHelper2.renderList or ComposerHelper8.render. The constructor that is used fixes the
 * variant. The same eight Object fields hold arguments of different types in each case, and invoke
 * casts them back according to variant.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.screens.ListItemState;

import errors.ErrorInfo;
import events.EventChannel;
import paymentsheet.ui.ComposerHelper8;
import input.FocusHelper;
import input.KeyboardHelper;
import modifiers.Modifiers;
import app.payment2.Sizes;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DelegatingComposable implements Function2 {
    public final int $changed;
    /**
     * The fields are untyped slots whose names fit only variant 0. In variant 1, $etat holds the
     * event channel, $onCorirgerConjoint the sizes and $modeRendu the modifier.
     */
    public final Object $adresses;
    public final Object $champs;
    public final Object $documents;
    public final Object $erreurs;
    public final Object $etat;
    public final Object $modeRendu;
    public final Object $onCorirgerConjoint;
    public final Object $onMeConnecter;
    public final int variant;

    /**
     * Each argument must land in the slot that invoke reads back as the same type; otherwise the
     * cast in invoke throws ClassCastException.
     */
    public DelegatingComposable(ListItemState etat, List champs, List documents, List erreurs, RappelText onCorirgerConjoint, List adresses, List onMeConnecter, String modeRendu, int changed) {
        this.variant = 0;
        this.$etat = etat;
        this.$champs = champs;
        this.$documents = documents;
        this.$erreurs = erreurs;
        this.$onCorirgerConjoint = onCorirgerConjoint;
        this.$adresses = adresses;
        this.$onMeConnecter = onMeConnecter;
        this.$modeRendu = modeRendu;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                // The second argument is only cast to Integer, which throws if it is another type;
                // its value is not used, and the forwarded flags are $changed with bit 0 set.
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                ComposerHelper2.renderList((ListItemState) this.$etat, (List) this.$champs, (List) this.$documents, (List) this.$erreurs, (RappelText) this.$onCorirgerConjoint, (List) this.$adresses, (List) this.$onMeConnecter, (String) this.$modeRendu, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                break;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Argument order differs from slot order here. The sixth argument comes from
                // $onMeConnecter and the seventh from $onCorirgerConjoint, which matches how the
                // variant 1 constructor filled them.
                ComposerHelper8.render((EventChannel) this.$etat, (ErrorInfo) this.$champs, (KeyboardHelper) this.$documents, (FocusHelper) this.$erreurs, (ErrorInfo) this.$adresses, (Modifiers) this.$onMeConnecter, (Sizes) this.$onCorirgerConjoint, (Modifier) this.$modeRendu, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public DelegatingComposable(EventChannel eventChannel, ErrorInfo errorInfo, KeyboardHelper keyboardHelper, FocusHelper focusHelper, ErrorInfo otherErrorInfo, Modifiers modifiers, Sizes sizes, Modifier modifier, int changed) {
        this.variant = 1;
        this.$etat = eventChannel;
        this.$champs = errorInfo;
        this.$documents = keyboardHelper;
        this.$erreurs = focusHelper;
        this.$adresses = otherErrorInfo;
        this.$onMeConnecter = modifiers;
        this.$onCorirgerConjoint = sizes;
        this.$modeRendu = modifier;
        this.$changed = changed;
    }
}
